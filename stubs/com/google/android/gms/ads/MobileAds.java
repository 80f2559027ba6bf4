// Stand-in for the AdMob SDK's entry point (an ad service, not served by any registry here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to set up: reports completion at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls the listener before returning, where the AdMob SDK reports completion later, once
        // set-up is done.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
