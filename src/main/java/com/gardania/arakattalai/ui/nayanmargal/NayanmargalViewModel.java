/*
 * Holds a screen name as LiveData so that observers are told whenever it changes.
 */
package com.gardania.arakattalai.ui.nayanmargal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NayanmargalViewModel extends ViewModel {

    private MutableLiveData<String> currentFragmentName = new MutableLiveData<>();

    public MutableLiveData<String> getCurrentFragmentName() {
        return currentFragmentName;
    }

    public void setCurrentFragmentName(String name) {
        // setValue must run on the main thread; a background thread would need postValue.
        currentFragmentName.setValue(name);
    }
}
