package app.movie.options;

import android.widget.Toast;

import com.melletix.photoslideshowwithmusic.R;
import com.melletix.photoslideshowwithmusic.activities.CreateMovieActivity;

import app.adapters.MusicAdapter;

/**
 * Passed to MusicAdapter so track selections can reach the owning fragment.
 */
public class MusicAdapterListener implements MusicAdapter.OnMusicSelectedListener {
    public final MusicFragment fragment;

    public MusicAdapterListener(MusicFragment musicFragment) {

        this.fragment = musicFragment;
    }

    @Override
    public void onMusicSelected(int position) {
        // Handed to the activity through the fragment's listener, as the fragments do.
        if (fragment.listener != null) {
            ((CreateMovieActivity) fragment.listener).setMusic(position);
            // A bundled track replaces the user's own file, so its button is unmarked.
            fragment.uncheckedIcon.setImageResource(R.drawable.ic_music_uncheck_shape);
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
