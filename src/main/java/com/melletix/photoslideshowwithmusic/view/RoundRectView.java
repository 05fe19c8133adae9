/*
 * Clips everything the layout draws to a path rebuilt on each size change, with corners of 12 dp.
 */
package com.melletix.photoslideshowwithmusic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose background and children are clipped to a rounded rectangle.
 */
public class RoundRectView extends FrameLayout {

    public Path path = new Path();
    public float radius;

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels, e.g. 24 px at density 2.
        radius = 12 * getResources().getDisplayMetrics().density;
        // Without this the framework can skip draw() for a layout that paints nothing itself, so
        // the clip would never run.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restore();
    }
}
