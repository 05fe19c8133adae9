/*
 * Offers seven bundled tracks in a horizontal list plus a button for picking the user's own audio,
 * with one icon showing which of the two sources is active. A bundled pick goes through
 * MusicAdapterListener, which passes an int position to the activity's setMusic and sets the icon
 * to unchecked. The button instead launches a content picker, clears the adapter's selection and
 * sets the icon to checked. Both paths require the listener field to be a CreateMovieActivity, and
 * both show only a retry toast while it is null.
 */
package app.movie.options;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melletix.photoslideshowwithmusic.R;
import com.melletix.photoslideshowwithmusic.activities.CreateMovieActivity;

import java.util.ArrayList;

import app.adapters.MusicAdapter;
import app.models.MusicItem;

public class MusicFragment extends Fragment {

    public interface MusicListener{
    }

    public MusicListener listener;


    public RecyclerView musicList;
    public MusicAdapter adapter;
    public CardView myMusicButton;
    /**
     * Shared with MusicAdapterListener, which resets this icon when a bundled track is chosen.
     */
    public ImageView uncheckedIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_movie_music, container, false);

        myMusicButton = view.findViewById(R.id.btnMyMusic);
        uncheckedIcon = view.findViewById(R.id.imgUnChecked);
        musicList = view.findViewById(R.id.recyclerMusic);
        musicList.setHasFixedSize(true);
        musicList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The int sent to setMusic comes from the adapter as a position, so reordering these items
        // can change which track a given pick denotes.
        ArrayList<MusicItem> items = new ArrayList<>();
        items.add(new MusicItem(R.drawable.love, "LOVE"));
        items.add(new MusicItem(R.drawable.birthday, "BIRTHDAY"));
        items.add(new MusicItem(R.drawable.christmas, "CHRISTMAS"));
        items.add(new MusicItem(R.drawable.positive, "POSITIVE"));
        items.add(new MusicItem(R.drawable.sad, "SAD"));
        items.add(new MusicItem(R.drawable.beach, "BEACH"));
        items.add(new MusicItem(R.drawable.travel, "TRAVEL"));

        adapter = new MusicAdapter(items, getActivity(), new MusicAdapterListener(this));
        musicList.setAdapter(adapter);

        myMusicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    // let the user pick an audio file of their own
                    CreateMovieActivity activity = (CreateMovieActivity) listener;
                    Intent intent = new Intent();
                    intent.setType("audio/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    // Started on the activity rather than on this fragment, so the result is
                    // delivered to the activity's onActivityResult under request code 234, which
                    // that handler must match.
                    activity.startActivityForResult(intent, 234);
                    // Setting -1 clears the bundled selection, and notifyDataSetChanged redraws
                    // every row. The check icon is set as soon as the picker opens, whether or not
                    // a file is then chosen.
                    adapter.selectedPosition = -1;
                    adapter.notifyDataSetChanged();
                    uncheckedIcon.setImageResource(R.drawable.ic_music_check_shape);
                }else {
                    Toast.makeText(getActivity(), getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }
}
