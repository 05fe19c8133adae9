package app.photo.common.view;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Draws its view's background: a rounded rectangle filled with backgroundColor and outlined with
 * strokeColor. Set the fields, then call apply().
 */
public class ColorDelegate {

    public View view;
    public int backgroundColor;
    public int strokeColor;
    public int cornerRadius;

    public ColorDelegate(View view) {
        this.view = view;
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        apply();
    }

    public void apply() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        // the outline is 2dp wide
        drawable.setStroke((int) (2 * view.getResources().getDisplayMetrics().density), strokeColor);
        drawable.setCornerRadius(cornerRadius);
        view.setBackground(drawable);
    }
}
