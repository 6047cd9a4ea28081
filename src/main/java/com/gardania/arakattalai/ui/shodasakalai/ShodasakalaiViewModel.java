/*
 * Holds one observable string, the current fragment name, kept across configuration changes as a
 * ViewModel; setValue must be called on the main thread.
 */
package com.gardania.arakattalai.ui.shodasakalai;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ShodasakalaiViewModel extends ViewModel {

    private MutableLiveData<String> currentFragmentName = new MutableLiveData<>();

    public MutableLiveData<String> getCurrentFragmentName() {
        return currentFragmentName;
    }

    public void setCurrentFragmentName(String fragmentName) {
        currentFragmentName.setValue(fragmentName);
    }
}
