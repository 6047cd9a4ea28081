/*
 * Wraps one observable string for the current fragment name; setValue updates it and must run on
 * the main thread.
 */
package com.gardania.arakattalai.ui.temple;

import androidx.lifecycle.MutableLiveData;

public class TempleViewModel {

    private MutableLiveData<String> currentFragmentName = new MutableLiveData<>();

    public MutableLiveData<String> getCurrentFragmentName() {
        return currentFragmentName;
    }

    public void setCurrentFragmentName(String fragmentName) {
        currentFragmentName.setValue(fragmentName);
    }
}
