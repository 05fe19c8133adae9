package app.models;

/**
 * One entry of a movie option list: thumbnail drawable and label.
 */
public class OptionItem {

    public int drawable;
    public String label;

    public OptionItem(int drawable, String label) {
        this.drawable = drawable;
        this.label = label;
    }
}
