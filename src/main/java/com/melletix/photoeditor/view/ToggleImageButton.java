package com.melletix.photoeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * A checkable button: a click toggles it and tells its OnCheckedChangeListener. Its look comes
 * from the layout (a background that shows the checked state, and its label or drawable).
 */
public class ToggleImageButton extends CompoundButton {

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
