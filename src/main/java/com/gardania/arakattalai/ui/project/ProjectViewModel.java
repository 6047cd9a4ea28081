/*
 * Holds the current fragment name as observable LiveData, so observers of the getter see each name
 * passed to the setter.
 */
package com.gardania.arakattalai.ui.project;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ProjectViewModel extends ViewModel {

    private MutableLiveData<String> currentFragmentName = new MutableLiveData<>();

    public MutableLiveData<String> getCurrentFragmentName() {
        return currentFragmentName;
    }

    public void setCurrentFragmentName(String fragmentName) {
        // LiveData's setValue must be called on the main thread.
        currentFragmentName.setValue(fragmentName);
    }
}
