/*
 * Hides one placed item's three handles and its border. StickerMoveListener posts it on the editor
 * view to run 2500 ms after the last touch, and save calls run directly so the handles are not
 * drawn into the saved image.
 */
package app.photo.editor.engine;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Hides an item's close, align and zoom handles and its border.
 */
public class HideControlsRunnable implements Runnable {
    public EditorManager editorManager;
    public View closeView, alignView, zoomView;
    public FrameLayout border;

    public HideControlsRunnable(EditorManager editorManager, View closeView, View alignView, View zoomView, FrameLayout border) {
        this.editorManager = editorManager;
        this.closeView = closeView;
        this.alignView = alignView;
        this.zoomView = zoomView;
        this.border = border;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the handles' layout space, so the item does not shift or change size
        // when they hide and reappear.
        closeView.setVisibility(View.INVISIBLE);
        alignView.setVisibility(View.INVISIBLE);
        zoomView.setVisibility(View.INVISIBLE);
        // Clearing the background removes the border; StickerMoveListener.onMove restores it with
        // rounded_border_tv.
        border.setBackground(null);
    }
}
