package app.editor.core;

/** Host of the font picker (EditPhotoActivity). */
public interface FontEditor {
}
