/*
 * On a thumbnail tap, writes the choice into SelectedPhotoActivity's fields and loads that file
 * into its large photo view.
 */
package com.slideshow.app.ui;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melletix.photoslideshowwithmusic.R;
import com.melletix.photoslideshowwithmusic.activities.SelectedPhotoActivity;

import java.io.File;

/**
 * A tap on a thumbnail: the photo becomes the selected one and is shown large.
 */
public class PhotoItemListener {

    public SelectedPhotoActivity activity;

    public PhotoItemListener(SelectedPhotoActivity activity) {
        this.activity = activity;
    }

    public void onPhotoClick(int position) {
        // Saved before selectedItem is overwritten, so the photo shown before this tap is still
        // reachable.
        activity.previousItem = activity.selectedItem;
        activity.selectedItem = activity.items.get(position);
        activity.position = position;
        activity.currentUri = Uri.fromFile(new File(activity.selectedItem.path));
        RequestOptions requestOptions = new RequestOptions();
        // The placeholder shows while loading, and the error drawable shows when the file cannot
        // be decoded.
        requestOptions.centerCrop().placeholder(R.drawable.photo_placeholder).error(R.drawable.photo_error);
        Glide.with(activity).load(activity.currentUri).apply(requestOptions).into(activity.photoView);
    }
}
