package c.c.a.g;

import android.content.DialogInterface;

/** Stand-in for the colour picker library's callback (com.flask.colorpicker): told the picked colour. */
public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
