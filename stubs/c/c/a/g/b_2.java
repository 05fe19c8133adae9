package c.c.a.g;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker library's button listener (com.flask.colorpicker): hands the
 * wheel's current colour to the callback.
 */
public class b_2 implements DialogInterface.OnClickListener {

    public c_2 builder;
    public a_2 callback;

    public b_2(c_2 builder, a_2 callback) {
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.c.selectedColor;
        callback.a(dialog, color, new Integer[]{color});
    }
}
