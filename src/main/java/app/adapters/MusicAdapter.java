/*
 * Lists the bundled tracks in the shared option row and reports only the tapped index, so the
 * listener must keep its own track list in the same order as the items.
 */
package app.adapters;

import android.content.Context;

import java.util.ArrayList;

import app.models.MusicItem;

/**
 * Bundled tracks; a tap marks the track and reports its index.
 */
public class MusicAdapter extends OptionAdapter {

    public interface OnMusicSelectedListener {
        void onMusicSelected(int position);
    }

    public OnMusicSelectedListener listener;

    public MusicAdapter(ArrayList<MusicItem> items, Context context, OnMusicSelectedListener listener) {
        super(items, context);
        this.listener = listener;
    }

    @Override
    public void select(int position) {
        // The index is the adapter position, so it matches the order of the list given to the
        // constructor.
        listener.onMusicSelected(position);
    }
}
