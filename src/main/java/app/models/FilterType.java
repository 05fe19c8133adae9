package app.models;

/**
 * Colour treatments a movie can be made with; GRAY is black and white.
 */
public enum FilterType {
    NONE, GRAY, SNOW, LUT1, LUT2, LUT3, LUT4, LUT5
}
