package com.melletix.photoeditor.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal LinearLayoutManager whose items shrink with their distance from the centre: at
 * effectDistance (a fraction of half the width) or further they are scaled by 1 - effectAmount.
 */
public class PickerLayoutManager extends LinearLayoutManager {

    public boolean effectEnabled;
    public float effectAmount;
    public float effectDistance;
    public PickerScrollListener scrollListener;

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    public void scaleChildren() {
        if (!effectEnabled) {
            return;
        }
        float middle = getWidth() / 2f;
        float reach = effectDistance * middle;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.min(reach, Math.abs(middle - (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f));
            float scale = 1 - effectAmount * distance / reach;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /** Told about the picker's scrolling; the font picker sets one with nothing to do. */
    public interface PickerScrollListener {
    }
}
