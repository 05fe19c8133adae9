/*
 * Lets the user pick one of five ratio options by button and marks the current one with a border
 * frame. Clicks are handled by the fragment itself. With a listener set, each button sends its
 * numeric code to CreateMovieActivity.setRatio and then shows the matching border. Without one,
 * only a retry toast appears and the border stays where it was.
 */
package app.movie.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melletix.photoslideshowwithmusic.R;
import com.melletix.photoslideshowwithmusic.activities.CreateMovieActivity;

public class RatioFragment extends Fragment implements View.OnClickListener {

    public interface RatioListener{
    }

    public RatioListener listener;

    /**
     * showBorder indexes these frames 0 to 4 in this order. The buttons btn_square, btn916,
     * btn169, btn34 and btn43 map to 0 through 4, which differs from the order in which their
     * click handlers are set.
     */
    public FrameLayout firstBorder, secondBorder, thirdBorder, fourthBorder, fifthBorder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_movie_ratio, container, false);

        view.findViewById(R.id.btn_square).setOnClickListener(this);
        view.findViewById(R.id.btn34).setOnClickListener(this);
        view.findViewById(R.id.btn43).setOnClickListener(this);
        view.findViewById(R.id.btn169).setOnClickListener(this);
        view.findViewById(R.id.btn916).setOnClickListener(this);

        firstBorder = view.findViewById(R.id.border_1);
        secondBorder = view.findViewById(R.id.border_2);
        thirdBorder = view.findViewById(R.id.border_3);
        fourthBorder = view.findViewById(R.id.border_4);
        fifthBorder = view.findViewById(R.id.border_5);

        // Starts with the first border, the one btn_square uses, before any ratio has been sent to
        // the activity.
        showBorder(0);
        return view;
    }

    /**
     * Shows the frame at index i and hides the other four with GONE, so an i outside 0 to 4 hides
     * all five. It may only run after onCreateView has found the frames, because the array is
     * built from those fields.
     */
    public final void showBorder(int i){

        FrameLayout[] arr = {firstBorder, secondBorder, thirdBorder, fourthBorder, fifthBorder};
        for (int k=0; k<5; k++){
            if (k==i) arr[k].setVisibility(View.VISIBLE);
            else arr[k].setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View view) {
        if (listener != null) {
            switch (view.getId()) {
                case R.id.btn_square:
                    ((CreateMovieActivity) listener).setRatio(11);
                    showBorder(0);
                    break;
                case R.id.btn916:
                    ((CreateMovieActivity) listener).setRatio(916);
                    showBorder(1);
                    break;
                case R.id.btn169:
                    ((CreateMovieActivity) listener).setRatio(169);
                    showBorder(2);
                    break;
                case R.id.btn34:
                    ((CreateMovieActivity) listener).setRatio(34);
                    showBorder(3);
                    break;
                case R.id.btn43:
                    ((CreateMovieActivity) listener).setRatio(43);
                    showBorder(4);
                    break;
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
