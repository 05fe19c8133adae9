package com.zhihu.matisse;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Matisse image picker's MIME types.
 */
public class MimeType {

    /** The image MIME types the picker shows. */
    public static Set<String> ofImage() {
        Set<String> types = new HashSet<String>();
        types.add("image/jpeg");
        types.add("image/png");
        types.add("image/gif");
        types.add("image/bmp");
        types.add("image/webp");
        return types;
    }
}
