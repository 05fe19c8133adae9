package app.editor.core;

/** Host of the text format panel (EditPhotoActivity). */
public interface TextEditorCallback {
}
