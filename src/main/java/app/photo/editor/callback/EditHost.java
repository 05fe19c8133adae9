package app.photo.editor.callback;

/** Host of the text spacing panel (EditPhotoActivity). */
public interface EditHost {
}
