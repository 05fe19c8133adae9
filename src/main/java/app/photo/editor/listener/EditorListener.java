package app.photo.editor.listener;

/** Host of the text colour panel (EditPhotoActivity). */
public interface EditorListener {
}
