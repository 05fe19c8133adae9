/*
 * Restores one item's handles and border whenever that item is touched or moved, then schedules
 * them to hide again. It shares its views with a HideControlsRunnable and posts that runnable on
 * the editor's parentView. Cancelling before posting means only one hide is ever pending.
 */
package app.photo.editor.engine;

import android.view.View;
import android.widget.FrameLayout;

import com.melletix.photoslideshowwithmusic.R;

/**
 * On a touch or move of its item: shows the handles and border again and hides them 2.5 s after
 * the last one.
 */
public class StickerMoveListener {
    public EditorManager editorManager;
    public View closeView, alignView, zoomView;
    public FrameLayout border;
    public HideControlsRunnable hideControls;

    public StickerMoveListener(EditorManager editorManager, View closeView, View alignView, View zoomView,
                               FrameLayout border, HideControlsRunnable hideControls) {
        this.editorManager = editorManager;
        this.closeView = closeView;
        this.alignView = alignView;
        this.zoomView = zoomView;
        this.border = border;
        this.hideControls = hideControls;
    }

    public void onMove() {
        // Showing the handles on every call keeps them visible during a drag, even after an
        // earlier hide has already run.
        closeView.setVisibility(View.VISIBLE);
        alignView.setVisibility(View.VISIBLE);
        zoomView.setVisibility(View.VISIBLE);
        border.setBackgroundResource(R.drawable.rounded_border_tv);
        // Any pending hide is cancelled first; for example, calls at 0 ms and 2000 ms give a
        // single hide at 4500 ms instead of one at 2500 ms in the middle of the drag.
        editorManager.parentView.removeCallbacks(hideControls);
        // The same view is used to post and to cancel, which removeCallbacks needs in order to
        // find this runnable.
        editorManager.parentView.postDelayed(hideControls, 2500L);
    }
}
