package app.photo.common.listener;

/**
 * Marker type of the listener the tune pager hands to its pages.
 */
public interface TuneListener {
}
