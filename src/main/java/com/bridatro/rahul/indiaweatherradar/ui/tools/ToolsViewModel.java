package com.bridatro.rahul.indiaweatherradar.ui.tools;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.m;

public class ToolsViewModel extends ViewModel {

    private m<String> text;

    public ToolsViewModel() {
        text = new m<>();
        text.a("This is tools fragment");
    }

    /**
     * Returns the field under its LiveData type, so callers see only LiveData's API, not that of
     * m.
     */
    public LiveData<String> getText() {
        return text;
    }
}
