/*
 * Binds the list of chosen photos into centre-cropped thumbnails, forwards taps to
 * PhotoItemListener, and lets the drag library reorder that list in place. The adapter keeps the
 * list it is given rather than a copy, so moves made here show up for every other holder of it.
 * Stable ids come from an identity map, so a dragged photo keeps its id wherever it moves.
 */
package com.slideshow.app.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.melletix.photoslideshowwithmusic.R;
import com.slideshow.app.model.PhotoItem;
import com.slideshow.app.ui.PhotoItemListener;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * The horizontal list of chosen photos; a long press and a drag moves a photo in the list.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder>
        implements DraggableItemAdapter<PhotoAdapter.PhotoHolder> {

    public ArrayList<PhotoItem> items;
    public Activity activity;
    public PhotoItemListener listener;

    public PhotoAdapter(ArrayList<PhotoItem> items, Activity activity, PhotoItemListener listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
    }

    public static class PhotoHolder extends AbstractDraggableItemViewHolder {
        public ImageView image;

        public PhotoHolder(View view) {
            super(view);
            // The item layout's root view is itself the ImageView, hence the cast.
            image = (ImageView) view;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // PhotoItem ids restart with each pick, so each item object is numbered here for its stable id
    public IdentityHashMap<PhotoItem, Long> ids = new IdentityHashMap<>();

    @Override
    public long getItemId(int position) {
        PhotoItem item = items.get(position);
        // Ids are handed out in first-seen order as the map's current size: the first item asked
        // about gets 0, the next new one gets 1, and this class never removes entries.
        if (!ids.containsKey(item)) {
            ids.put(item, (long) ids.size());
        }
        return ids.get(item);
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        Glide.with(activity).load(Uri.fromFile(new File(items.get(position).path)))
                .apply(new RequestOptions().centerCrop()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not when the view is bound, so a
                // photo moved by dragging reports its new place.
                listener.onPhotoClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public boolean onCheckCanStartDrag(PhotoHolder holder, int position, int x, int y) {
        // Any item may be dragged from any touch point.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(PhotoHolder holder, int position) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Remove, then insert: moving from 0 to 2 in [A, B, C] gives [B, C] and then [B, C, A].
        items.add(toPosition, items.remove(fromPosition));
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Every position accepts a drop.
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }
}
