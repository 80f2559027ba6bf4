package com.bridatro.rahul.indiaweatherradar.ui.send;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

public class SendViewModel extends ViewModel {

    private MutableLiveData<String> text;

    public SendViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is send fragment");
    }

    /**
     * Returns the field under its LiveData type, so callers see only LiveData's API, not that of
     * MutableLiveData.
     */
    public LiveData<String> getText() {
        return text;
    }
}
