package app.movie.options;

import app.adapters.TransferAdapter;

/**
 * Passed to TransferAdapter so transition selections can reach the owning fragment.
 */
public class TransferAdapterListener implements TransferAdapter.OnTransferSelectedListener {

    public final TransferFragment fragment;

    public TransferAdapterListener(TransferFragment transferFragment) {
        this.fragment = transferFragment;
    }
}
