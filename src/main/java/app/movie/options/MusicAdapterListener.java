package app.movie.options;

import app.adapters.MusicAdapter;

/**
 * Passed to MusicAdapter so track selections can reach the owning fragment.
 */
public class MusicAdapterListener implements MusicAdapter.OnMusicSelectedListener {
    public final MusicFragment fragment;

    public MusicAdapterListener(MusicFragment musicFragment) {

        this.fragment = musicFragment;
    }
}
