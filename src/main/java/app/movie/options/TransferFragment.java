/*
 * Builds a horizontal, fixed-size list of eight transition choices and routes picks through
 * TransferAdapterListener to the activity's setTransfer. Labels come from string resources, so
 * they follow the app's localized strings, unlike the literal labels in the filter list.
 */
package app.movie.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melletix.photoslideshowwithmusic.R;

import java.util.ArrayList;

import app.adapters.TransferAdapter;
import app.models.TransferItem;
import movie.transition.TransferType;

public class TransferFragment extends Fragment {

    public interface TransferListener{
    }

    /**
     * Not set here. TransferAdapterListener reads it on every selection and shows a retry toast
     * while it is null.
     */
    public TransferListener listener;
    public RecyclerView transferList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_movie_transfer, container, false);

        transferList = view.findViewById(R.id.recyclerTransfer);
        transferList.setHasFixedSize(true);
        transferList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // This is the display order from left to right, with RANDOM first. Each item pairs a
        // preview, a label and the TransferType sent on selection.
        ArrayList<TransferItem> items = new ArrayList<>();
        // getString needs the fragment to be attached to a context, which holds during
        // onCreateView.
        items.add(new TransferItem(R.drawable.random, getString(R.string.str_random), TransferType.RANDOM));
        items.add(new TransferItem(R.drawable.gradient,getString(R.string.str_gradient), TransferType.GRADIENT));
        items.add(new TransferItem(R.drawable.window, getString(R.string.str_window), TransferType.WINDOW));
        items.add(new TransferItem(R.drawable.translation, getString(R.string.str_tranlation), TransferType.SCALE_TRANS));
        items.add(new TransferItem(R.drawable.leftright, getString(R.string.str_leftright), TransferType.HORIZONTAL_TRANS));
        items.add(new TransferItem(R.drawable.updown, getString(R.string.str_updown), TransferType.VERTICAL_TRANS));
        items.add(new TransferItem(R.drawable.thaw, getString(R.string.str_thaw), TransferType.THAW));
        items.add(new TransferItem(R.drawable.scale, getString(R.string.str_scale), TransferType.SCALE));

        // The adapter receives a listener bound to this fragment, so each pick is checked against
        // this instance's listener field.
        TransferAdapter transferAdapter = new TransferAdapter(items, getActivity(), new TransferAdapterListener(this));
        transferList.setAdapter(transferAdapter);
        return view;
    }
}
