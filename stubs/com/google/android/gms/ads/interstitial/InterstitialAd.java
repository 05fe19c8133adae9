package com.google.android.gms.ads.interstitial;

import android.app.Activity;

/**
 * Stand-in for the ad network's interstitial ad. There is no ad network here, so no ad ever
 * loads and callers keep their null ad.
 */
public class InterstitialAd {

    /** Shows the ad over the activity. */
    public void show(Activity activity) {
    }
}
