/*
 * Base fragment for screens hosted by MainActivity. It forwards navigation to the activity and
 * turns hide/show changes into setShowFragment calls. It also sets up vertical lists and toggles a
 * loading indicator. Each instance creates its own analytics logger.
 */
package com.pelbedex.flexyandroid.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelbedex.flexyandroid.MainActivity;
import com.pelbedex.flexyandroid.R;

public class CustomFragment extends Fragment {

    protected LogEventsFireBase logEventsFireBase = new LogEventsFireBase();

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A fragment that navigate() covers receives false here, and true again when Back shows
        // it; subclasses override setShowFragment to react.
        setShowFragment(!hidden);
    }

    public void setShowFragment(boolean showFragment) {
    }

    public void navigate(int actionId) {
        navigate(actionId, null);
    }

    public void navigate(int actionId, Bundle bundle) {
        ((MainActivity) getActivity()).navigate(actionId, bundle);
    }

    public void selectTabBasket(boolean smoothScroll) {
        navigate(R.id.toBasket);
    }

    public void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public void toggleIsLoading(boolean isLoading) {
        // This needs the fragment's view to exist already, and its layout must contain a view with
        // the id loading_indicator.
        getView().findViewById(R.id.loading_indicator).setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
