package com.bridatro.rahul.indiaweatherradar.ui.tools;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

public class ToolsViewModel extends ViewModel {

    private MutableLiveData<String> text;

    public ToolsViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is tools fragment");
    }

    /**
     * Returns the field under its LiveData type, so callers see only LiveData's API, not that of
     * MutableLiveData.
     */
    public LiveData<String> getText() {
        return text;
    }
}
