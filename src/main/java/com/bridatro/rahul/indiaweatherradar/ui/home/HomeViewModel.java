package com.bridatro.rahul.indiaweatherradar.ui.home;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.m;

public class HomeViewModel extends ViewModel {

    private m<String> text;

    public HomeViewModel() {
        text = new m<>();
        text.a("This is home fragment");
    }

    /**
     * Returns the field under its LiveData type, so callers see only LiveData's API, not that of
     * m.
     */
    public LiveData<String> getText() {
        return text;
    }
}
