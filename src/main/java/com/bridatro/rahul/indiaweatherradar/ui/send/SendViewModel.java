package com.bridatro.rahul.indiaweatherradar.ui.send;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.m;

public class SendViewModel extends ViewModel {

    private m<String> text;

    public SendViewModel() {
        text = new m<>();
        text.a("This is send fragment");
    }

    /**
     * Returns the field under its LiveData type, so callers see only LiveData's API, not that of
     * m.
     */
    public LiveData<String> getText() {
        return text;
    }
}
