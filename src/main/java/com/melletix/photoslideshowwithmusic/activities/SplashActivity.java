/*
 * Shows the splash layout for three seconds, then opens MainActivity and finishes itself so Back
 * does not return to the splash.
 */
package com.melletix.photoslideshowwithmusic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.melletix.photoslideshowwithmusic.R;
import com.slideshow.app.ui.BaseActivity;

public final class SplashActivity extends BaseActivity {

    private static final long delayTime = 3000L;

    /**
     * The 3000 ms delay as an int; postDelayed widens it back to a long.
     */
    public final int delayMillis;

    public SplashActivity() {
        delayMillis = (int) delayTime;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Posting to the main looper runs the switch on the UI thread, where starting an activity
        // and finishing this one are done.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity splashActivity = SplashActivity.this;

                Intent intent = new Intent(splashActivity, MainActivity.class);

                splashActivity.startActivity(intent);
                splashActivity.finish();
            }
        }, delayMillis);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
