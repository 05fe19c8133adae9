package com.melletix.photoslideshowwithmusic.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.melletix.photoslideshowwithmusic.R;
import com.slideshow.app.ads.AdManager;
import com.slideshow.app.dialog.RateDialog;
import com.slideshow.app.ui.BaseActivity;

/**
 * Final screen after a movie is created: shows its thumbnail and offers sharing, playback, rating
 * and starting over. It expects the launching intent to carry the video Uri under "VIDEO".
 */
public class FinalActivity extends BaseActivity implements View.OnClickListener {

    // define ImageView that will show thumbnail of created movie
    public ImageView thumbnailView;
    // Uri of created video for details about video
    public Uri videoUri = null;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBackFinal:
                onBackPressed();
                break;
            case R.id.btnFacebook:
                // Share buttons pass the file path rather than the Uri; the path is rescanned so a
                // media-store Uri can be attached.
                String name_fac = getString(R.string.app_name_string);
                // share to facebook
                shareToPackage(videoUri.getPath(), "com.facebook.katana");
                break;
            case R.id.btnInstagram:
                String name_inst = getString(R.string.app_name_string);
                // share to instagram
                shareToPackage(videoUri.getPath(), "com.instagram.android");
                break;
            case R.id.btnRate:
                new RateDialog(this, false).show();
                break;
            case R.id.btnShareMore:
                String names = getString(R.string.app_name_string);
                // share to others
                shareFile(videoUri.getPath());
                break;
            case R.id.btnWhatsApp:
                String name_what = getString(R.string.app_name_string);
                // share to whatsapp
                shareToPackage(videoUri.getPath(), "com.whatsapp");
                break;
            case R.id.videoView_thumbnail:
                // if thumbnail clicked, show the created movie
                Intent intent = new Intent(FinalActivity.this, PlayVideoActivity.class);
                // Hands the Uri on under the same "VIDEO" key this screen received it with.
                intent.putExtra("VIDEO", videoUri);
                startActivity(intent);
                break;
            case R.id.btn_new:
                Intent intents = new Intent(FinalActivity.this, MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the back stack is brought forward
                // and the screens above it, including this one, are finished instead of stacking
                // another copy.
                intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intents);
                break;
        }
    }

    /**
     * The "VIDEO" extra must be present and point to a file path, because videoUri.getPath() is
     * used for the thumbnail here and again by every share button. If no frame can be read,
     * createVideoThumbnail returns null and the ImageView stays empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        // get reference of thumbnail
        thumbnailView = findViewById(R.id.videoView_thumbnail);
        thumbnailView.setOnClickListener(this);
        // Assign click listeners for various buttons
        findViewById(R.id.btnShareMore).setOnClickListener(this);
        findViewById(R.id.btnInstagram).setOnClickListener(this);
        findViewById(R.id.btnFacebook).setOnClickListener(this);
        findViewById(R.id.btnWhatsApp).setOnClickListener(this);
        findViewById(R.id.btnRate).setOnClickListener(this);
        findViewById(R.id.btn_new).setOnClickListener(this);
        findViewById(R.id.btnBackFinal).setOnClickListener(this);
        // get Uri for video to detect path
        videoUri = getIntent().getParcelableExtra("VIDEO");
        // Create Thumnail
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoUri.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
        // Set bitmap to ImageView
        thumbnailView.setImageBitmap(bitmap);
        // The interstitial is only touched when AdManager already holds a static instance;
        // otherwise only a new AdManager is created.
        AdManager adManager = new AdManager(this);
        if (AdManager.interstitialAd != null) {
            AdManager.interstitialAd.show(this);
            adManager.loadInterstitialAd();
        }
    }

    /**
     * This function shares file to other Applications
     *
     * @param path path of file that wants to share with other Application
     */
    public void shareFile(String path) {

        // scanFile is asynchronous, so the intent is built in the callback. EXTRA_STREAM then
        // carries the Uri the scan assigned, which is null if scanning failed.
        MediaScannerConnection.scanFile(this, new String[]{
                        path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent shareintent = new Intent(Intent.ACTION_SEND);
                        shareintent.setType("video/*");
                        shareintent.putExtra(Intent.EXTRA_SUBJECT, "Session");
                        shareintent.putExtra(Intent.EXTRA_TEXT, "hey, check out this app:" + getString(R.string.main_video));
                        shareintent.putExtra(Intent.EXTRA_STREAM, uri);

                        try {
                            startActivity(Intent.createChooser(shareintent, "Share..."));
                        } catch (ActivityNotFoundException ex) {
                            // the scan answers on a background thread; a toast needs the main one
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(FinalActivity.this, "This features is not available..", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * This function shares file to selected Application
     *
     * @param path    path of file that wants to share with other Application
     * @param appPack package name of Application that wants to share created movie
     */
    public void shareToPackage(String path, final String appPack) {
        MediaScannerConnection.scanFile(this, new String[]{
                        path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                        Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                        shareIntent1.setType("video/*");
                        shareIntent1.putExtra(Intent.EXTRA_SUBJECT, "Session");
                        shareIntent1.putExtra(Intent.EXTRA_TEXT, "hey, check out this app:" + getString(R.string.main_video));
                        shareIntent1.putExtra(Intent.EXTRA_STREAM, uri);
                        // setPackage limits delivery to that one app. If it is not installed,
                        // startActivity throws ActivityNotFoundException, which is shown as a
                        // toast.
                        shareIntent1.setPackage(appPack);
                        try {
                            startActivity(shareIntent1);
                        } catch (ActivityNotFoundException ex) {
                            // the scan answers on a background thread; a toast needs the main one
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(FinalActivity.this, "App not installed.", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only requests a collection as the screen goes away; the runtime may ignore it.
        Runtime.getRuntime().gc();
    }
}
