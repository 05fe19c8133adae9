package com.melletix.photoslideshowwithmusic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
        findViewById(R.id.btnCreateMovie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SelectedPhotoActivity.class));
            }
        });
    }
}
