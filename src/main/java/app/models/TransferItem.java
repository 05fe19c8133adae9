package app.models;

import movie.transition.TransferType;

/**
 * One entry of the transition list: preview drawable, label and the transition it applies.
 */
public class TransferItem extends OptionItem {

    public TransferType type;

    public TransferItem(int drawable, String label, TransferType type) {
        super(drawable, label);
        this.type = type;
    }
}
