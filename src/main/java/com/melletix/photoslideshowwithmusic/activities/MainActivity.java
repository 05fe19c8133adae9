package com.melletix.photoslideshowwithmusic.activities;

import android.os.Bundle;

import com.melletix.photoslideshowwithmusic.R;
import com.slideshow.app.ui.BaseActivity;

/**
 * Start screen: its one button opens the photo selection.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
