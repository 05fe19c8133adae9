package app.editor.common.model;

/**
 * One sticker of a category page, by drawable id.
 */
public class StickerItem {
    public int resId;

    public StickerItem(int resId) {
        this.resId = resId;
    }
}
