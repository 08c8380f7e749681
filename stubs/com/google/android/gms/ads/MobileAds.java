// Stand-in for the ad service's start-up: it starts nothing, as no ads are served here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * The listener is never called, unlike in the ad service.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }

    public static void initialize(Context context, String appId) {
    }
}
