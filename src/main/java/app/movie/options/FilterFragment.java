/*
 * Builds a horizontal, fixed-size list of eight filter previews and hands picks to
 * FilterAdapterListener, which forwards the FilterType to the host activity through this
 * fragment's listener field. The list is rebuilt on every view creation, so its order and contents
 * come only from the items added here.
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

import app.adapters.FilterAdapter;
import app.models.FilterItem;
import app.models.FilterType;

public class FilterFragment extends Fragment {

    public interface FilterListener{
    }

    /**
     * Left null here and read by FilterAdapterListener on each selection. The host must set it to
     * a CreateMovieActivity for picks to take effect.
     */
    public FilterListener listener;
    public RecyclerView filterList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_movie_filter, container, false);

        filterList = view.findViewById(R.id.recyclerFilter);
        filterList.setHasFixedSize(true);
        filterList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The order here is the display order from left to right. Each item pairs a preview
        // drawable, a fixed label and the FilterType sent on selection.
        ArrayList<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem(R.drawable.normal, "Normal", FilterType.NONE));
        items.add(new FilterItem(R.drawable.blackwhite, "Black White", FilterType.GRAY));
        items.add(new FilterItem(R.drawable.snow, "Snow", FilterType.SNOW));
        items.add(new FilterItem(R.drawable.walden, "Walden", FilterType.LUT1));
        items.add(new FilterItem(R.drawable.lut2, "LUT 2", FilterType.LUT2));
        items.add(new FilterItem(R.drawable.lut3, "LUT 3", FilterType.LUT3));
        items.add(new FilterItem(R.drawable.lut4, "LUT 4", FilterType.LUT4));
        items.add(new FilterItem(R.drawable.lut5, "LUT 5", FilterType.LUT5));

        FilterAdapter filterAdapter = new FilterAdapter(items, getActivity(), new FilterAdapterListener(this));
        filterList.setAdapter(filterAdapter);
        return view;
    }
}
