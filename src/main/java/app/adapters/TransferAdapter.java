package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melletix.photoslideshowwithmusic.R;

import java.util.ArrayList;

import app.models.TransferItem;
import movie.transition.TransferType;

/**
 * Transition thumbnails; a tap marks the entry and reports its transition.
 */
public class TransferAdapter extends RecyclerView.Adapter<OptionHolder> {

    public interface OnTransferSelectedListener {
        void onTransferSelected(TransferType type);
    }

    public ArrayList<TransferItem> items;
    public Context context;
    public OnTransferSelectedListener listener;
    // The first entry (Random) is the transition in use at start.
    public int selectedPosition = 0;

    public TransferAdapter(ArrayList<TransferItem> items, Context context, OnTransferSelectedListener listener) {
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
        TransferItem item = items.get(position);
        holder.bind(item.drawable, item.label, position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                listener.onTransferSelected(items.get(selectedPosition).type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
