package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Set;

/**
 * Stand-in for the Matisse image picker's selection spec, shared by the caller and the picker.
 */
public class SelectionSpec {
    public Set mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public int spanCount;
    public float thumbnailScale;
    public GlideEngine imageEngine;
    public boolean hasInited;
    public int originalMaxSize;
    public boolean showPreview;

    public static class InstanceHolder {
        public static final SelectionSpec INSTANCE = new SelectionSpec();
    }
}
