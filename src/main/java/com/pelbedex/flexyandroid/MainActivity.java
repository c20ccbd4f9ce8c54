/*
 * Hosts the item detail fragment in the window's content area. Fragments move forward by stacking
 * a new fragment over the current one. navigate() hides whatever sits in the content area, adds
 * the destination and records the step on the back stack under the action's resource entry name.
 * Back then pops the destination and shows the hidden fragment again.
 */
package com.pelbedex.flexyandroid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.pelbedex.flexyandroid.fragment.BaseItemDetailFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores its fragments itself, so adding one
        // here again would stack a second detail fragment.
        if (savedInstanceState == null) {
            Fragment fragment = new BaseItemDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    /** Blank stand-in for the screen the action leads to, which is beyond this code. */
    public void navigate(int actionId, Bundle bundle) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment destination = new Fragment();
        destination.setArguments(bundle);
        // The back-stack name is the id's entry name; for example, R.id.toBasket gives "toBasket",
        // which the tests read back to see which action ran.
        manager.beginTransaction().hide(manager.findFragmentById(android.R.id.content))
                .add(android.R.id.content, destination)
                .addToBackStack(getResources().getResourceEntryName(actionId)).commit();
    }
}
