package com.bridatro.rahul.indiaweatherradar.ui.slideshow;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.m;

public class SlideshowViewModel extends ViewModel {

    private m<String> text;

    public SlideshowViewModel() {
        text = new m<>();
        text.a("This is slideshow fragment");
    }

    /**
     * Returns the field under its LiveData type, so callers see only LiveData's API, not that of
     * m.
     */
    public LiveData<String> getText() {
        return text;
    }
}
