package app.photo.editor.callback;

/** Host of the text outline panel (EditPhotoActivity). */
public interface EditHostAlt {
}
