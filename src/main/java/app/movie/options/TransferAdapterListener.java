/*
 * Passes a transition pick from TransferAdapter to the host activity through TransferFragment's
 * listener. The listener is read at selection time, so it can be set after the list is built. It
 * must be a CreateMovieActivity, and while it is null a retry toast is shown instead.
 */
package app.movie.options;

import android.widget.Toast;

import com.melletix.photoslideshowwithmusic.R;
import com.melletix.photoslideshowwithmusic.activities.CreateMovieActivity;

import app.adapters.TransferAdapter;
import movie.transition.TransferType;

public class TransferAdapterListener implements TransferAdapter.OnTransferSelectedListener {

    public final TransferFragment fragment;

    public TransferAdapterListener(TransferFragment transferFragment) {
        this.fragment = transferFragment;
    }

    @Override
    public void onTransferSelected(TransferType type) {
        // Handed to the activity through the fragment's listener, as the fragments do.
        if (fragment.listener != null) {
            ((CreateMovieActivity) fragment.listener).setTransfer(type);
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
