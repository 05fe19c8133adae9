/*
 * Shows a list of font names, each drawn in its own typeface, and passes the tapped name to a
 * listener. onBindViewHolder loads the typeface from the asset file "font/" plus the name every
 * time a row is bound. The inner holder reads the adapter's fontNames and listener, so both must
 * be set before the first tap.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melletix.photoslideshowwithmusic.R;

import java.util.List;

/**
 * The font list: each name shown in its own typeface, loaded from assets "font/NAME"; a tap hands
 * the name to the listener.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    public Context context;
    public FontSelectListener listener;
    /**
     * Every name must match a file under assets/font, because binding loads "font/" plus the name
     * as it stands.
     */
    public List<String> fontNames;

    public FontAdapter(Context context, FontSelectListener listener, List<String> fontNames) {
        this.context = context;
        this.listener = listener;
        this.fontNames = fontNames;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String name = fontNames.get(position);
        holder.name.setText(name);
        // This builds a new Typeface on each bind, including when a recycled row scrolls back into
        // view, and it fails if no asset of that name exists.
        holder.name.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + name));
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast needs the root of item_font to be the TextView itself, because no child
            // lookup is done.
            name = (TextView) itemView;
            // The click listener is set once per holder, and the position is read only when a tap
            // arrives, so a recycled holder reports the entry it currently shows.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's present index, which is used to look up the name
            // in the same list that was bound.
            listener.onFontSelected(fontNames.get(getAdapterPosition()));
        }
    }

    public interface FontSelectListener {
        void onFontSelected(String fontName);
    }
}
