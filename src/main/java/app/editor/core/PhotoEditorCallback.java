package app.editor.core;

/** Host of the text highlight panel (EditPhotoActivity). */
public interface PhotoEditorCallback {
}
