package app.photo.editor.engine;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Layer over the photo that takes the touches while brush drawing is on; off, touches go through
 * to the items below.
 */
public class BrushDrawingView extends View {
    public boolean brushDrawingMode;

    public BrushDrawingView(Context context) {
        super(context);
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushDrawingMode = brushDrawingMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return brushDrawingMode;
    }
}
