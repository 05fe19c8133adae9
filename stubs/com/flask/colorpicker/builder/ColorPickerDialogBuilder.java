package com.flask.colorpicker.builder;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

/**
 * Stand-in for the colour picker library's dialog builder (not served by any registry): an alert
 * builder whose view is the colour wheel.
 */
public class ColorPickerDialogBuilder {

    public AlertDialog.Builder builder;
    public ColorPickerView colorPickerView;

    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
        builder.setView(colorPickerView);
    }

    /** Sets the wheel type; the stand-in draws every type the same way. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
