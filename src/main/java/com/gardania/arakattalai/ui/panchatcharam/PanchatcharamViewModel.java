/*
 * Holds one LiveData string naming the current fragment, empty until first set. Writes go through
 * setValue, so callers must be on the main thread, and observers then receive each new value.
 */
package com.gardania.arakattalai.ui.panchatcharam;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PanchatcharamViewModel extends ViewModel {

    private MutableLiveData<String> currentFragmentName;

    public PanchatcharamViewModel() {
        currentFragmentName = new MutableLiveData<>();
    }

    public MutableLiveData<String> getCurrentFragmentName () {
        return currentFragmentName;
    }

    public void setCurrentFragmentName (String fragmentName) {
        currentFragmentName.setValue(fragmentName);
    }
}
