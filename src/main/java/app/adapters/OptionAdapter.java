package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melletix.photoslideshowwithmusic.R;

import java.util.List;

import app.models.OptionItem;

/**
 * A row of movie options (thumbnail and label); a tap marks the entry and reports it.
 */
public abstract class OptionAdapter extends RecyclerView.Adapter<OptionHolder> {

    public List<? extends OptionItem> options;
    public Context context;
    // The first entry is the one in use at start; -1 marks none.
    public int selectedPosition = 0;

    public OptionAdapter(List<? extends OptionItem> options, Context context) {
        this.options = options;
        this.context = context;
    }

    /** Reports the entry chosen. */
    public abstract void select(int position);

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.item_movie_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionHolder holder, int position) {
        holder.bind(options.get(position).drawable, options.get(position).label, position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                select(selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
