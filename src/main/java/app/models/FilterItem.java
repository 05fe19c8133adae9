package app.models;

/**
 * One entry of the filter list: preview drawable, label and the filter it applies.
 */
public class FilterItem {

    public int drawable;
    public String label;
    public FilterType type;

    public FilterItem(int drawable, String label, FilterType type) {
        this.drawable = drawable;
        this.label = label;
        this.type = type;
    }
}
