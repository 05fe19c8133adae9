/*
 * Lists filter previews in the shared option row; when an entry is tapped, the base adapter marks
 * it and calls select, and select passes that entry's FilterType to the listener.
 */
package app.adapters;

import android.content.Context;

import java.util.ArrayList;

import app.models.FilterItem;
import app.models.FilterType;

/**
 * Filter thumbnails; a tap marks the entry and reports its filter.
 */
public class FilterAdapter extends OptionAdapter {

    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterType type);
    }

    /**
     * Holds the same list that was handed to the base class, typed as FilterItem so select can
     * read each entry's type.
     */
    public ArrayList<FilterItem> items;
    public OnFilterSelectedListener listener;

    public FilterAdapter(ArrayList<FilterItem> items, Context context, OnFilterSelectedListener listener) {
        super(items, context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void select(int position) {
        // The position comes from the base click handler, which has already stored it as
        // selectedPosition and redrawn the row.
        listener.onFilterSelected(items.get(position).type);
    }
}
