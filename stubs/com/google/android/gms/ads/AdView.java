// Stand-in for the AdMob SDK's banner view (an ad service, not served by any registry here).
// It holds its settings and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads nothing: the stand-in has no ads to show. */
    public void loadAd(AdRequest request) {
    }

    /** Releases nothing: the stand-in holds no loaded ad. */
    public void destroy() {
    }
}
