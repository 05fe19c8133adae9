package c.i.a.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Stand-in for the Matisse image picker's Glide image engine.
 */
public class a_2 {

    /** Loads a square thumbnail of the file into the view. */
    public void a(Context context, int size, ImageView view, File file) {
        Glide.with(context).load(file).apply(new RequestOptions().override(size, size).centerCrop()).into(view);
    }
}
