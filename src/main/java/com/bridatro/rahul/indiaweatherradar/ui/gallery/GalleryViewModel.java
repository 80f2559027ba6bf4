package com.bridatro.rahul.indiaweatherradar.ui.gallery;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.m;

public class GalleryViewModel extends ViewModel {

    private m<String> text;

    public GalleryViewModel() {
        text = new m<>();
        text.a("This is gallery fragment");
    }

    /**
     * Returns the field under its LiveData type, so callers see only LiveData's API, not that of
     * m.
     */
    public LiveData<String> getText() {
        return text;
    }
}
