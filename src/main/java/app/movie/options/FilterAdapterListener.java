/*
 * Passes a filter pick from FilterAdapter to the host activity through the owning FilterFragment's
 * listener. The listener is read at the moment of selection, so it may be assigned after the
 * adapter is built; while it is still null, a retry toast appears instead.
 */
package app.movie.options;

import android.widget.Toast;

import com.melletix.photoslideshowwithmusic.R;
import com.melletix.photoslideshowwithmusic.activities.CreateMovieActivity;

import app.adapters.FilterAdapter;
import app.models.FilterType;

public class FilterAdapterListener implements FilterAdapter.OnFilterSelectedListener {

    public final FilterFragment fragment;

    public FilterAdapterListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }


    @Override
    public void onFilterSelected(FilterType type) {
        // Handed to the activity through the fragment's listener, as the fragments do.
        if (fragment.listener != null) {
            ((CreateMovieActivity) fragment.listener).setFilter(type);
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
