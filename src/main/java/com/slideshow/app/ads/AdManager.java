package com.slideshow.app.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds the interstitial shared by the screens; it stays null until an ad has loaded.
 */
public class AdManager {

    public static InterstitialAd interstitialAd;

    public AdManager(Activity activity) {
    }

    /** Asks the ad network for the next interstitial; there is none here, so nothing loads. */
    public void loadInterstitialAd() {
    }
}
