/*
 * Start screen whose button opens SelectedPhotoActivity once PERMISSION is granted; otherwise the
 * button asks for it, and onRequestPermissionsResult opens the same screen after a grant.
 */
package com.melletix.photoslideshowwithmusic.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melletix.photoslideshowwithmusic.R;
import com.slideshow.app.ui.BaseActivity;

/**
 * Start screen: its one button opens the photo selection, once the app may read the photos.
 */
public class MainActivity extends BaseActivity {

    // The photos to pick and the movie saved to Movies need the storage permission.
    public static final String PERMISSION = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnCreateMovie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on every tap, because the user can revoke the permission in system
                // settings while the app is running.
                if (ContextCompat.checkSelfPermission(MainActivity.this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(MainActivity.this, SelectedPhotoActivity.class));
                } else {
                    // Request code 1 is never read back, and the result handler reacts to any
                    // request this activity makes.
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{PERMISSION}, 1);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers an empty array and opens nothing, and a denial leaves
        // the user here to tap again; only index 0 is read because a single permission is asked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, SelectedPhotoActivity.class));
        }
    }
}
