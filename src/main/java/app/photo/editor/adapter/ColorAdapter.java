/*
 * Shows a fixed row of preset colour swatches and passes the tapped swatch's colour to a listener.
 * The swatch count and the colour at each position both come from COLORS, so the list and the row
 * never differ. Binding reaches the ColorDelegate of the row's RoundFrameLayout, sets its fill and
 * outline, and calls apply to rebuild the background. Clicks read COLORS at the holder's current
 * position, which makes the listener receive a full ARGB int.
 */
package app.photo.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melletix.photoeditor.view.RoundFrameLayout;
import com.melletix.photoslideshowwithmusic.R;

import app.photo.common.view.ColorDelegate;

/**
 * A row of preset colour swatches; a tap hands the swatch's colour to the listener.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {

    /**
     * The order of this array is the order shown on screen, and its length is the item count.
     */
    public static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFF44336, 0xFFE91E63,
            0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFFCDDC39,
            0xFFFFEB3B, 0xFFFF9800, 0xFFFF5722, 0xFF795548};

    public Context context;
    public ColorSelectListener listener;

    public ColorAdapter(Context context, ColorSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item_color must have a RoundFrameLayout as its root, because binding casts itemView to
        // that type.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // a grey outline keeps the white swatch visible
        ColorDelegate delegate = ((RoundFrameLayout) holder.itemView).getDelegate();
        // Both fields are set on every bind, because a recycled holder still carries the previous
        // position's colour.
        delegate.backgroundColor = COLORS[position];
        delegate.strokeColor = 0xFFBDBDBD;
        // Setting the fields alone changes nothing on screen; apply builds a new rounded
        // GradientDrawable from them and installs it as the background.
        delegate.apply();
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(View itemView) {
            super(itemView);
            // The listener is registered once in the constructor, and the tapped position is
            // looked up only when the click happens.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns the holder's current index, so this reads the same COLORS
            // entry that was bound.
            listener.onColorSelected(COLORS[getAdapterPosition()]);
        }
    }

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }
}
