// Stand-in for the AdMob SDK's full-screen ad (an ad service, not served by any registry here).
// It never loads one, so the callback is not called and there is nothing to show.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
    }

    public abstract void show(Activity activity);
}
