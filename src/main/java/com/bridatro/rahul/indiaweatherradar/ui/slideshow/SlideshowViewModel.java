package com.bridatro.rahul.indiaweatherradar.ui.slideshow;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

public class SlideshowViewModel extends ViewModel {

    private MutableLiveData<String> text;

    public SlideshowViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is slideshow fragment");
    }

    /**
     * Returns the field under its LiveData type, so callers see only LiveData's API, not that of
     * MutableLiveData.
     */
    public LiveData<String> getText() {
        return text;
    }
}
