// Stand-in for the ad service's full-screen ad: it never loads one, so it never shows one.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Always false here, where the ad service reports whether an ad loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
