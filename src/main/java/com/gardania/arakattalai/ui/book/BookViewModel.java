/*
 * Holds the current fragment name as observable LiveData; setValue must be called on the main
 * thread.
 */
package com.gardania.arakattalai.ui.book;

import androidx.lifecycle.MutableLiveData;

public class BookViewModel {
    private MutableLiveData<String> currentFragmentName = new MutableLiveData<>();

    public MutableLiveData<String> getCurrentFragmentName() {
        return currentFragmentName;
    }

    public void setCurrentFragmentName(String name) {
        currentFragmentName.setValue(name);
    }
}
