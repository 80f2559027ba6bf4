package com.bridatro.rahul.indiaweatherradar.ui.gallery;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

public class GalleryViewModel extends ViewModel {

    private MutableLiveData<String> text;

    public GalleryViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is gallery fragment");
    }

    /**
     * Returns the field under its LiveData type, so callers see only LiveData's API, not that of
     * MutableLiveData.
     */
    public LiveData<String> getText() {
        return text;
    }
}
