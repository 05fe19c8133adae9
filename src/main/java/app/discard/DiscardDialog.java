/*
 * Confirmation dialog bound to an activity. The discard view ends that activity through
 * DiscardClickListener, while the keep view and any touch outside the dialog only close it.
 */
package app.discard;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.melletix.photoslideshowwithmusic.R;

public class DiscardDialog extends Dialog {

    /**
     * Kept so DiscardClickListener can finish it.
     */
    public Activity activity;
    public TextView discardButton;
    public TextView keepButton;

    public DiscardDialog(Activity context) {
        super(context);
        activity = context;
        setContentView(R.layout.edit_photo_discard_dialog);
        discardButton = findViewById(R.id.tv_discard);
        keepButton = findViewById(R.id.tv_keep);

        setCanceledOnTouchOutside(true);
        discardButton.setOnClickListener(new DiscardClickListener(this));
        keepButton.setOnClickListener(new KeepClickListener(this));
    }
}
