// Stand-in for the AdMob SDK's interstitial load callback (an ad service, not served by any registry here).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    /**
     * Has no onAdFailedToLoad, unlike the AdMob SDK's callback.
     */
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
