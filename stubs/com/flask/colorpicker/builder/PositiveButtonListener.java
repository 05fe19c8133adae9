package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker library's OK button listener: hands the wheel's current colour
 * to the callback.
 */
public class PositiveButtonListener implements DialogInterface.OnClickListener {

    public ColorPickerDialogBuilder builder;
    public ColorPickerClickListener callback;

    public PositiveButtonListener(ColorPickerDialogBuilder builder, ColorPickerClickListener callback) {
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.colorPickerView.selectedColor;
        callback.onClick(dialog, color, new Integer[]{color});
    }
}
