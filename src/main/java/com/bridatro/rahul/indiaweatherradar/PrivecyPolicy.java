/*
 * Shows its own layout inside the shared drawer and toolbar, with no options menu.
 */
package com.bridatro.rahul.indiaweatherradar;

import android.os.Bundle;

/**
 * Shows the privacy policy text.
 */
public class PrivecyPolicy extends DrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDrawer(R.layout.activity_privecy_policy);
    }
}
