package c.c.a.g;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the colour picker library's dialog builder (com.flask.colorpicker, not served by any
 * registry): `a` is the alert builder, whose view is the wheel `c`.
 */
public class c_2 {

    public AlertDialog.Builder a;
    public c.c.a.c_2 c;

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        c = new c.c.a.c_2(context);
        a.setView(c);
    }

    /** Sets the wheel type; the stand-in draws every type the same way. */
    public c_2 e(c.c.a.c_2.b_2 type) {
        return this;
    }

    public AlertDialog a() {
        return a.create();
    }
}
