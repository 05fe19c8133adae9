/*
 * Both buttons end in dismiss(), so a dialog built with finishOnClose finishes its activity after
 * either choice. A back press or an outside touch does the same, since cancelling also dismisses.
 */
package com.slideshow.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.melletix.photoslideshowwithmusic.R;

/**
 * Asks the user to rate the app: Rate opens the app's store page, Later closes the dialog. With
 * finishOnClose the activity is finished when the dialog closes.
 */
public class RateDialog extends Dialog implements View.OnClickListener {

    public Activity activity;

    public RateDialog(final Activity activity, boolean finishOnClose) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_rate);
        findViewById(R.id.btnRateNow).setOnClickListener(this);
        findViewById(R.id.btnLater).setOnClickListener(this);
        if (finishOnClose) {
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    activity.finish();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnRateNow) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // Thrown when no installed app handles market links; the toast stands in for the
                // store page and the dialog still closes.
                Toast.makeText(activity, R.string.no_store, Toast.LENGTH_SHORT).show();
            }
        }
        // Reached for both buttons, so Later needs no branch of its own.
        dismiss();
    }
}
