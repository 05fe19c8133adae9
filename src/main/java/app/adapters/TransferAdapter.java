/*
 * Lists transition previews in the shared option row; when an entry is tapped, the base adapter
 * marks it and calls select, and select passes the TransferType stored on that entry to the
 * listener.
 */
package app.adapters;

import android.content.Context;

import java.util.ArrayList;

import app.models.TransferItem;
import movie.transition.TransferType;

/**
 * Transition thumbnails; a tap marks the entry and reports its transition.
 */
public class TransferAdapter extends OptionAdapter {

    public interface OnTransferSelectedListener {
        void onTransferSelected(TransferType type);
    }

    /**
     * Holds the same list that was handed to the base class, typed as TransferItem so that select
     * can reach the type field.
     */
    public ArrayList<TransferItem> items;
    public OnTransferSelectedListener listener;

    public TransferAdapter(ArrayList<TransferItem> items, Context context, OnTransferSelectedListener listener) {
        super(items, context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void select(int position) {
        // Called after the base handler has moved the mark, so the row already shows the new
        // choice when the listener runs.
        listener.onTransferSelected(items.get(position).type);
    }
}
