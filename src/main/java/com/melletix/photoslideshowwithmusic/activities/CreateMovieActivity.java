package com.melletix.photoslideshowwithmusic.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melletix.photoslideshowwithmusic.R;
import com.slideshow.app.ui.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.models.FilterType;
import app.movie.options.DurationFragment;
import app.movie.options.FilterFragment;
import app.movie.options.MusicFragment;
import app.movie.options.RatioFragment;
import app.movie.options.TransferFragment;
import movie.MovieMaker;
import movie.transition.TransferType;

/**
 * Makes the movie from the "PHOTO" paths: a preview of the first photo as the movie shows it, the
 * five option panels under a row of tabs, and Save, which renders the MP4 and opens FinalActivity.
 */
public class CreateMovieActivity extends BaseActivity implements DurationFragment.DurationListener,
        FilterFragment.FilterListener, MusicFragment.MusicListener, RatioFragment.RatioListener,
        TransferFragment.TransferListener, View.OnClickListener {

    // Bundled tracks, in MusicFragment's order.
    public static final int[] TRACKS = {R.raw.love, R.raw.birthday, R.raw.christmas, R.raw.positive,
            R.raw.sad, R.raw.beach, R.raw.travel};

    public ArrayList<String> photos;
    // The options as the panels show them at start: 2 s a photo, square, Normal, the first track,
    // Random.
    public int duration = 2000;
    public int ratio = 11;
    public FilterType filter = FilterType.NONE;
    public int music = 0;
    public TransferType transfer = TransferType.RANDOM;
    // The user's own audio file (request 234); null while a bundled track is chosen.
    public Uri musicUri;

    public ImageView preview;
    public Fragment[] panels;
    public TextView[] tabs;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_movie);
        photos = getIntent().getStringArrayListExtra("PHOTO");
        preview = findViewById(R.id.imgPreview);
        findViewById(R.id.btnSave).setOnClickListener(this);

        DurationFragment durationPanel = new DurationFragment();
        durationPanel.listener = this;
        FilterFragment filterPanel = new FilterFragment();
        filterPanel.listener = this;
        MusicFragment musicPanel = new MusicFragment();
        musicPanel.listener = this;
        RatioFragment ratioPanel = new RatioFragment();
        ratioPanel.listener = this;
        TransferFragment transferPanel = new TransferFragment();
        transferPanel.listener = this;
        panels = new Fragment[]{durationPanel, filterPanel, musicPanel, ratioPanel, transferPanel};
        tabs = new TextView[]{findViewById(R.id.tabDuration), findViewById(R.id.tabFilter),
                findViewById(R.id.tabMusic), findViewById(R.id.tabRatio), findViewById(R.id.tabTransfer)};

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int k = 0; k < panels.length; k++) {
            transaction.add(R.id.panelContainer, panels[k]);
            tabs[k].setOnClickListener(this);
        }
        transaction.commitNow();
        showPanel(0);
        showPreview();
    }

    /** Shows panel i under the preview and marks its tab. */
    public void showPanel(int i) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int k = 0; k < panels.length; k++) {
            if (k == i) transaction.show(panels[k]);
            else transaction.hide(panels[k]);
            tabs[k].setTextColor(k == i ? getResources().getColor(R.color.icChecked) : 0xFFFFFFFF);
        }
        transaction.commitNow();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSave) {
            save();
            return;
        }
        for (int k = 0; k < tabs.length; k++) {
            if (tabs[k] == view) showPanel(k);
        }
    }

    public MovieMaker maker() {
        return new MovieMaker(photos, duration, ratio, filter, transfer);
    }

    /** The first photo as the movie shows it, with the chosen shape and filter. */
    public void showPreview() {
        preview.setImageBitmap(maker().photoFrame(0));
    }

    public void setDuration(int ms) {
        duration = ms;
    }

    public void setRatio(int code) {
        ratio = code;
        showPreview();
    }

    public void setFilter(FilterType type) {
        filter = type;
        showPreview();
    }

    public void setMusic(int index) {
        music = index;
        musicUri = null;
    }

    public void setTransfer(TransferType type) {
        transfer = type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MusicFragment's "my music" asks for the user's audio file.
        if (requestCode == 234 && resultCode == RESULT_OK && data != null) {
            musicUri = data.getData();
        }
    }

    /**
     * Renders the movie off the main thread: the chosen sound is copied to a temporary WAV file
     * for the maker, then FinalActivity opens with the new MP4, or a toast tells a failure.
     */
    public void save() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.com_facebook_loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final MovieMaker maker = maker();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The public Movies folder, which the media scanner indexes for FinalActivity's sharing.
                File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                folder.mkdirs();
                File movie = new File(folder, "movie_" + System.currentTimeMillis() + ".mp4");
                try {
                    File wav = File.createTempFile("sound", ".wav", getCacheDir());
                    try (InputStream in = musicUri != null ? getContentResolver().openInputStream(musicUri)
                            : getResources().openRawResource(TRACKS[music]);
                         OutputStream out = new FileOutputStream(wav)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                    maker.make(wav, movie);
                    wav.delete();
                } catch (Exception | OutOfMemoryError e) {
                    movie = null;
                }
                final File made = movie;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (made == null) {
                            Toast.makeText(CreateMovieActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(CreateMovieActivity.this, FinalActivity.class);
                        intent.putExtra("VIDEO", Uri.fromFile(made));
                        startActivity(intent);
                    }
                });
            }
        }).start();
    }
}
