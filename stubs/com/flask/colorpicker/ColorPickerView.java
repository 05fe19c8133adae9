package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the colour picker library's colour wheel view (not served by
 * any registry). Rings of dots: the hue goes with the angle, the saturation with the distance from
 * the centre, in `density` rings. A touch picks the dot nearest to it.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE { FLOWER }

    public int density = 10;
    public int ring;
    public int dot;
    public int selectedColor = Color.WHITE;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    // dots on ring i: one in the centre, 6 * i further out
    public int dots(int i) {
        return i == 0 ? 1 : 6 * i;
    }

    public int colorAt(int i, int j) {
        return Color.HSVToColor(new float[]{360f * j / dots(i), i / (float) (density - 1), 1f});
    }

    public float step() {
        return Math.min(getWidth(), getHeight()) / 2f / density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = step();
        for (int i = 0; i < density; i++) {
            for (int j = 0; j < dots(i); j++) {
                double angle = 2 * Math.PI * j / dots(i);
                float x = getWidth() / 2f + (float) (i * step * Math.cos(angle));
                float y = getHeight() / 2f + (float) (i * step * Math.sin(angle));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colorAt(i, j));
                canvas.drawCircle(x, y, step * 0.45f, paint);
                if (i == ring && j == dot) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(step * 0.15f);
                    paint.setColor(Color.BLACK);
                    canvas.drawCircle(x, y, step * 0.5f, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step()));
        double angle = Math.atan2(dy, dx);
        if (angle < 0) {
            angle += 2 * Math.PI;
        }
        dot = (int) Math.round(angle / (2 * Math.PI) * dots(ring)) % dots(ring);
        selectedColor = colorAt(ring, dot);
        invalidate();
        return true;
    }
}
