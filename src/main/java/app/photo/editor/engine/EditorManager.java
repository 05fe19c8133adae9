package app.photo.editor.engine;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.melletix.photoeditor.activity.EditPhotoActivity;
import com.melletix.photoslideshowwithmusic.R;

import java.util.ArrayList;

/**
 * Places stickers and emoji on the photo view and removes them again; keeps the activity's count
 * of placed items.
 */
public class EditorManager {
    /** The emoticons block, U+1F600 .. U+1F64F. */
    public static String[] emojiCodes = new String[80];

    static {
        for (int i = 0; i < emojiCodes.length; i++) {
            emojiCodes[i] = "U+" + Integer.toHexString(0x1F600 + i).toUpperCase();
        }
    }

    public EditPhotoActivity activity;
    public PhotoEditorView parentView;
    public BrushDrawingView brushDrawingView;
    public ArrayList<View> addedViews = new ArrayList<>();

    public EditorManager(EditPhotoActivity activity, PhotoEditorView parentView) {
        this.activity = activity;
        this.parentView = parentView;
        this.brushDrawingView = parentView.brushDrawingView;
    }

    /**
     * A new item: the image for IMAGE, the text for EMOJI, in a border with close, align and zoom
     * handles; Close takes it off the photo.
     */
    public View getLayout(ViewType viewType) {
        final View root = LayoutInflater.from(activity).inflate(R.layout.item_photo_editor, parentView, false);
        root.findViewById(viewType == ViewType.IMAGE ? R.id.tvPhotoEditorText : R.id.imgPhotoEditorImage).setVisibility(View.GONE);
        root.findViewById(R.id.imgPhotoEditorClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parentView.removeView(root);
                addedViews.remove(root);
                activity.addedItemCount--;
            }
        });
        return root;
    }

    public void addViewToParent(View view, ViewType viewType) {
        parentView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addedViews.add(view);
        activity.addedItemCount++;
    }

    /** Each item gets its own listener, as each has its own move listener. */
    public MultiTouchListener getMultiTouchListener() {
        return new MultiTouchListener();
    }
}
