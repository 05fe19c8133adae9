package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melletix.photoslideshowwithmusic.R;

/**
 * Holder of one item_movie_option row: thumbnail, label and the mark of the chosen entry.
 */
public class OptionHolder extends RecyclerView.ViewHolder {

    public ImageView thumb, check;
    public TextView label;

    public OptionHolder(View view) {
        super(view);
        thumb = view.findViewById(R.id.imgThumb);
        check = view.findViewById(R.id.imgCheck);
        label = view.findViewById(R.id.txtLabel);
    }

    /** Shows the entry and marks it when it is the chosen one. */
    public void bind(int drawable, String text, boolean chosen) {
        thumb.setImageResource(drawable);
        label.setText(text);
        check.setVisibility(chosen ? View.VISIBLE : View.GONE);
    }
}
