/*
 * Click handler for the keep button; it dismisses the owning DiscardDialog and leaves its activity
 * running.
 */
package app.discard;

import android.view.View;

public class KeepClickListener implements View.OnClickListener {

    public final DiscardDialog dialog;

    public KeepClickListener(DiscardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
