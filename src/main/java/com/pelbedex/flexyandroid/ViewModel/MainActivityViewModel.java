/*
 * Loads the app-wide GlobalVariables from the bundled asset global_variables.json with Gson and
 * hands them out as LiveData. The holder is static, so every ViewModel instance and every screen
 * shares one value. That value is parsed once, on the first call to getGlobalVariablesLiveData.
 */
package com.pelbedex.flexyandroid.ViewModel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.MyApp;

import java.io.IOException;
import java.io.InputStreamReader;

public class MainActivityViewModel extends ViewModel {

    private static GlobalLiveData globalVariablesLiveData;

    public static class GlobalLiveData extends MutableLiveData<GlobalVariables> {
        /**
         * Behaves like observe(): the observer is called only while the owner is at least started,
         * and it is removed when the owner is destroyed.
         */
        public void observeAll(LifecycleOwner owner, Observer<GlobalVariables> observer) {
            observe(owner, observer);
        }
    }

    public GlobalLiveData getGlobalVariablesLiveData() {
        // The lazy set-up has no locking, and LiveData.setValue must run on the main thread, so
        // the first call has to come from it.
        if (globalVariablesLiveData == null) {
            globalVariablesLiveData = new GlobalLiveData();
            try {
                globalVariablesLiveData.setValue(new Gson().fromJson(new InputStreamReader(
                        MyApp.getInstance().getAssets().open("global_variables.json"), "UTF-8"), GlobalVariables.class));
            } catch (IOException e) {
                // A read or decoding failure of the asset is rethrown unchecked, so callers need
                // no try block and the app stops instead of running without settings.
                throw new IllegalStateException(e);
            }
        }
        return globalVariablesLiveData;
    }
}
