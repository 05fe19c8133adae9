package app.photo.common.filter;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds the photo's colour filter from the four tune values, each -50..50 with 0 leaving the
 * colours as they are.
 */
public class FilterHelper {

    public static ColorFilter createColorFilter(int brightness, int saturation, int contrast, int hue) {
        ColorMatrix matrix = new ColorMatrix();
        // 0 gives grey, 1 the photo's own colours, 2 twice as vivid
        matrix.setSaturation(1 + saturation / 50f);

        // hue turns the colours round the grey axis, up to half a turn either way (SVG hueRotate)
        double angle = Math.toRadians(hue * 3.6);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float r = 0.213f, g = 0.715f, b = 0.072f;
        matrix.postConcat(new ColorMatrix(new float[]{
                r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
                r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
                r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
                0, 0, 0, 1, 0}));

        // contrast scales each channel round the middle grey, by 0.5 to 1.5
        float scale = 1 + contrast / 100f;
        float shift = 128 * (1 - scale) + brightness * 2.55f;
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }
}
