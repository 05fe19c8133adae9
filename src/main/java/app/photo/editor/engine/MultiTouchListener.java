package app.photo.editor.engine;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the item it is set on with one finger; two fingers also scale and rotate it. Positions are
 * taken in the parent's coordinates, so the item's own transform does not disturb them.
 */
public class MultiTouchListener implements View.OnTouchListener {
    public StickerMoveListener moveListener;
    float lastX, lastY, lastSpan, lastAngle;
    int lastCount;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int count = Math.min(event.getPointerCount(), 2);
        float[] points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            points[i * 2] = event.getX(i);
            points[i * 2 + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(points);
        float x = count == 2 ? (points[0] + points[2]) / 2 : points[0];
        float y = count == 2 ? (points[1] + points[3]) / 2 : points[1];
        float span = 0, angle = 0;
        if (count == 2) {
            span = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
            angle = (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.bringToFront();
            if (moveListener != null) {
                moveListener.onMove();
            }
        } else if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            if (count == 2) {
                float scale = Math.max(0.2f, view.getScaleX() * span / lastSpan);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
            if (moveListener != null) {
                moveListener.onMove();
            }
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = angle;
        // after a finger lifts, the next move only takes up the new position
        lastCount = action == MotionEvent.ACTION_POINTER_UP ? 0 : count;
        return true;
    }
}
