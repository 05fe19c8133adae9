package app.models;

/**
 * One bundled track of the music list: cover drawable and label.
 */
public class MusicItem {

    public int drawable;
    public String label;

    public MusicItem(int drawable, String label) {
        this.drawable = drawable;
        this.label = label;
    }
}
