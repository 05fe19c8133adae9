/*
 * Shows a radio group of durations and forwards the chosen one to the host activity. The listener
 * field must be assigned from outside before a choice is made. Each change is checked against it
 * at that moment: a null listener only yields a retry toast, and a non-null one is cast to
 * CreateMovieActivity and given a fixed value for the checked button.
 */
package app.movie.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melletix.photoslideshowwithmusic.R;
import com.melletix.photoslideshowwithmusic.activities.CreateMovieActivity;

public class DurationFragment extends Fragment {


    public interface DurationListener{
    }

    /**
     * Must hold a CreateMovieActivity, because the change handler casts it to that class and any
     * other implementation would throw ClassCastException.
     */
    public DurationListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_duration, container, false);

        RadioGroup radioGroup = view.findViewById(R.id.rdgDuration);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listener != null) {

                    // Ids not listed here fall through with no call. For example, rd15 passes 2000
                    // and rd30 passes 10000 to setDuration.
                    switch (checkedId) {
                        case R.id.rd10:
                            ((CreateMovieActivity) listener).setDuration(1000);
                            break;
                        case R.id.rd15:
                            ((CreateMovieActivity) listener).setDuration(2000);

                            break;
                        case R.id.rd20:
                            ((CreateMovieActivity) listener).setDuration(3000);

                            break;

                        case R.id.rd25:
                            ((CreateMovieActivity) listener).setDuration(5000);

                            break;

                        case R.id.rd30:
                            ((CreateMovieActivity) listener).setDuration(10000);

                            break;
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }
}
