package com.slideshow.app.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds the interstitial shared by the screens; it stays null until an ad has loaded.
 */
public class AdManager {

    public static InterstitialAd interstitialAd;

    public final Activity activity;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public void loadInterstitialAd() {
        InterstitialAd.load(activity, new InterstitialAd.LoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }
}
