package c.i.a.d.a;

import java.util.Set;

/**
 * Stand-in for the Matisse image picker's selection spec, shared by the caller and the picker.
 */
public class d_2 {
    // MIME types shown
    public Set a;
    public boolean b;
    public boolean c_4;
    // theme of the picker
    public int d;
    public int e;
    public boolean f;
    // most photos that can be chosen
    public int g;
    // columns of the grid
    public int h;
    public float i;
    // loads the thumbnails
    public c.i.a.c.a.a_2 j;
    public boolean k;
    public int l;
    public boolean m;

    public static class b_2 {
        public static final d_2 a = new d_2();
    }
}
