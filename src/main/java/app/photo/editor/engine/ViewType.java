package app.photo.editor.engine;

/**
 * Kind of item placed on the photo: a sticker image or an emoji drawn as text.
 */
public enum ViewType {
    IMAGE, EMOJI
}
