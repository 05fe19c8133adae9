package app.editor.common.listener;

/**
 * Receives the drawable id of a sticker picked on one of the category pages.
 */
public interface StickerListener {
    void addStickerToEditor(int resId);
}
