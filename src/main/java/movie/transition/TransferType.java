package movie.transition;

/**
 * How one photo gives way to the next; RANDOM picks one of the others for each cut.
 */
public enum TransferType {
    RANDOM, GRADIENT, WINDOW, SCALE_TRANS, HORIZONTAL_TRANS, VERTICAL_TRANS, THAW, SCALE
}
