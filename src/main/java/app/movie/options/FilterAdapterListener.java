package app.movie.options;

import app.adapters.FilterAdapter;

/**
 * Passed to FilterAdapter so selections can reach the owning fragment.
 */
public class FilterAdapterListener implements FilterAdapter.OnFilterSelectedListener {

    public final FilterFragment fragment;

    public FilterAdapterListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }


}
