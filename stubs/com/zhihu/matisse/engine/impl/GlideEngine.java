package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Stand-in for the Matisse image picker's Glide image engine.
 */
public class GlideEngine {

    /** Loads a square thumbnail of the file into the view. */
    public void loadThumbnail(Context context, int size, ImageView view, File file) {
        Glide.with(context).load(file).apply(new RequestOptions().override(size, size).centerCrop()).into(view);
    }
}
