/*
 * Click handler for the discard button: any click finishes the activity held by the owning
 * DiscardDialog.
 */
package app.discard;

import android.view.View;

public class DiscardClickListener implements View.OnClickListener {

    public final DiscardDialog dialog;

    public DiscardClickListener(DiscardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.activity.finish();
    }
}
