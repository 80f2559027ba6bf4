package com.bridatro.rahul.indiaweatherradar.ui.home;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

public class HomeViewModel extends ViewModel {

    private MutableLiveData<String> text;

    public HomeViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is home fragment");
    }

    /**
     * Returns the field under its LiveData type, so callers see only LiveData's API, not that of
     * MutableLiveData.
     */
    public LiveData<String> getText() {
        return text;
    }
}
