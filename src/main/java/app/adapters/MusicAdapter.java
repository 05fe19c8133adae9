package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melletix.photoslideshowwithmusic.R;

import java.util.ArrayList;

import app.models.MusicItem;

/**
 * Bundled tracks; a tap marks the track and reports its index.
 */
public class MusicAdapter extends RecyclerView.Adapter<OptionHolder> {

    public interface OnMusicSelectedListener {
        void onMusicSelected(int position);
    }

    public ArrayList<MusicItem> items;
    public Context context;
    public OnMusicSelectedListener listener;
    // The first track is the one in use at start; -1 marks none (the user's own file is used).
    public int selectedPosition = 0;

    public MusicAdapter(ArrayList<MusicItem> items, Context context, OnMusicSelectedListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.item_movie_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionHolder holder, int position) {
        MusicItem item = items.get(position);
        holder.bind(item.drawable, item.label, position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                listener.onMusicSelected(selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
