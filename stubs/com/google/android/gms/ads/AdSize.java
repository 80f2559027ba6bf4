// Stand-in for the AdMob SDK's banner size (an ad service, not served by any registry here).
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard 320x50 banner, under the name the app's code uses. */
    public static final AdSize o = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
