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

    public ArrayList<MusicItem> items;
    public OnMusicSelectedListener listener;

    public MusicAdapter(ArrayList<MusicItem> items, Context context, OnMusicSelectedListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int drawable(int position) {
        return items.get(position).drawable;
    }

    @Override
    public String label(int position) {
        return items.get(position).label;
    }

    @Override
    public void select(int position) {
        listener.onMusicSelected(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
