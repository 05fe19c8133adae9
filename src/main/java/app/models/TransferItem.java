package app.models;

import movie.transition.TransferType;

/**
 * One entry of the transition list: preview drawable, label and the transition it applies.
 */
public class TransferItem {

    public int drawable;
    public String label;
    public TransferType type;

    public TransferItem(int drawable, String label, TransferType type) {
        this.drawable = drawable;
        this.label = label;
        this.type = type;
    }
}
