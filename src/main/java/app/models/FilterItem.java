package app.models;

/**
 * One entry of the filter list: preview drawable, label and the filter it applies.
 */
public class FilterItem extends OptionItem {

    public FilterType type;

    public FilterItem(int drawable, String label, FilterType type) {
        super(drawable, label);
        this.type = type;
    }
}
