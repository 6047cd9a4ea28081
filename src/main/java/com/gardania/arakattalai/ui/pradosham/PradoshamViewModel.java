/*
 * Keeps a single LiveData string for the current fragment name, empty until set.
 * setCurrentFragmentName uses setValue, so it must be called on the main thread; observers see
 * each value.
 */
package com.gardania.arakattalai.ui.pradosham;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PradoshamViewModel extends ViewModel {

    private MutableLiveData<String> currentFragmentName;

    public PradoshamViewModel() {
        currentFragmentName = new MutableLiveData<>();
    }

    public MutableLiveData<String> getCurrentFragmentName () {
        return currentFragmentName;
    }

    public void setCurrentFragmentName (String fragmentName) {
        currentFragmentName.setValue(fragmentName);
    }
}
