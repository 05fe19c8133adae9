/*
 * Gives the VideoView a MediaController for pause and seeking, hands it the Uri extra and asks it
 * to start.
 */
package com.melletix.photoslideshowwithmusic.activities;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.melletix.photoslideshowwithmusic.R;
import com.slideshow.app.ui.BaseActivity;

/**
 * Plays the movie whose Uri comes under "VIDEO".
 */
public class PlayVideoActivity extends BaseActivity {

    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(getIntent().getParcelableExtra("VIDEO"));
        // Called before the video is prepared; VideoView holds playback until preparation
        // finishes.
        videoView.start();
    }
}
