package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melletix.photoslideshowwithmusic.R;

import java.util.ArrayList;

import app.models.FilterItem;
import app.models.FilterType;

/**
 * Filter thumbnails; a tap marks the entry and reports its filter.
 */
public class FilterAdapter extends RecyclerView.Adapter<OptionHolder> {

    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterType type);
    }

    public ArrayList<FilterItem> items;
    public Context context;
    public OnFilterSelectedListener listener;
    // The first entry (Normal) is the filter in use at start.
    public int selectedPosition = 0;

    public FilterAdapter(ArrayList<FilterItem> items, Context context, OnFilterSelectedListener listener) {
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
        FilterItem item = items.get(position);
        holder.bind(item.drawable, item.label, position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                listener.onFilterSelected(items.get(selectedPosition).type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
