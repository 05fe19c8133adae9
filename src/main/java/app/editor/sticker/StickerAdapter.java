/*
 * Binds StickerItem drawable ids to square image cells and reports taps. onCreateViewHolder
 * inflates each cell from item_sticker, and onBindViewHolder loads its image with Glide. A click
 * listener, installed once per holder, looks up the holder's current adapter position in the
 * shared stickers list and passes that item's resId to OnStickerSelectedListener.
 */
package app.editor.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melletix.photoslideshowwithmusic.R;
import com.melletix.photoslideshowwithmusic.view.SquareImageView;

import app.editor.common.model.StickerItem;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list reference is stored as given, so getItemCount and click lookups read the
     * same list the fragment built.
     */
    public ArrayList<StickerItem> stickers;
    public Context context;

    public OnStickerSelectedListener listener;

    public StickerAdapter(ArrayList<StickerItem> stickerItems, Context context, OnStickerSelectedListener listener) {
        this.stickers = stickerItems;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only StickerViewHolder instances.
        StickerViewHolder viewHolder = (StickerViewHolder) holder;
        // The image is loaded by resource id through Glide; the 0.1 argument is used for a thumbnail of the
        // request.
        Glide.with(context).load(stickers.get(position).resId).thumbnail(0.1f).into(viewHolder.stickerImage);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public interface OnStickerSelectedListener {
        void onStickerSelected(int resId);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder{
        public SquareImageView stickerImage;
        public StickerViewHolder(View itemView) {
            super(itemView);

            stickerImage = itemView.findViewById(R.id.imgSticker);
            // Set once per holder, not per bind; the position is read at click time, so a recycled
            // holder reports the sticker it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onStickerSelected(stickers.get(getAdapterPosition()).resId);
                }
            });
        }
    }
}
