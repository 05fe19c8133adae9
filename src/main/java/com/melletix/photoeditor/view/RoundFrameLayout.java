package com.melletix.photoeditor.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.photo.common.view.ColorDelegate;

/**
 * A FrameLayout whose background is drawn by its ColorDelegate. A plain colour set as
 * android:background in a layout becomes the delegate's starting fill.
 */
public class RoundFrameLayout extends FrameLayout {

    public ColorDelegate delegate = new ColorDelegate(this);

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof ColorDrawable) {
            delegate.backgroundColor = ((ColorDrawable) getBackground()).getColor();
        }
        delegate.apply();
    }

    public ColorDelegate getDelegate() {
        return delegate;
    }
}
