package com.google.android.gms.ads.interstitial;

import android.app.Activity;

/**
 * Stand-in for the ad network's interstitial ad. There is no ad network here, so no ad ever
 * loads: the callback is never called and callers keep their null ad.
 */
public class InterstitialAd {

    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);
    }

    public static void load(Activity activity, LoadCallback callback) {
    }

    /** Shows the ad over the activity. */
    public void d(Activity activity) {
    }
}
