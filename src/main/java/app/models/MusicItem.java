package app.models;

/**
 * One bundled track of the music list: cover drawable and label.
 */
public class MusicItem extends OptionItem {

    public MusicItem(int drawable, String label) {
        super(drawable, label);
    }
}
