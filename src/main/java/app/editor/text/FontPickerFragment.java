/*
 * Lets the user pick a typeface from a horizontal, snapping strip of font file names and applies
 * it to the text being edited. onCreateView builds the name list and binds it to a FontAdapter,
 * which calls back onFontSelected, then installs a PickerLayoutManager. onFontSelected passes the
 * name to the host through fontEditor. A selection has an effect only if fontEditor is set and is
 * an EditPhotoActivity.
 */
package app.editor.text;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.FontAdapter;
import app.editor.core.FontEditor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melletix.photoeditor.activity.EditPhotoActivity;
import com.melletix.photoeditor.view.PickerLayoutManager;
import com.melletix.photoslideshowwithmusic.R;

import java.util.ArrayList;
import java.util.List;

public class FontPickerFragment extends Fragment implements FontAdapter.FontSelectListener {

    public FontEditor fontEditor;

    public RecyclerView fontRecycler;

    public List<String> fontNames;

    public FontPickerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_font, container, false);
        FragmentActivity activity = getActivity();

        // 0 = horizontal orientation
        PickerLayoutManager linearLayoutManager = new PickerLayoutManager(activity,
                0, false);
        linearLayoutManager.effectEnabled = true;
        linearLayoutManager.effectAmount = 0.4f;

        linearLayoutManager.effectDistance = 0.8f;

        // Font file names, passed as they are to the adapter and, on selection, to changeTypeface.
        // The extensions mix .otf and .ttf, so each name must match its file exactly.
        ArrayList<String> list = new ArrayList<>();
        list.add("font1.otf");
        list.add("font2.ttf");
        list.add("font3.ttf");
        list.add("font4.ttf");
        list.add("font5.ttf");
        list.add("font6.otf");
        list.add("font7.otf");
        list.add("font8.ttf");
        list.add("font9.ttf");
        list.add("font10.otf");
        list.add("font11.ttf");
        list.add("font12.otf");
        list.add("font13.otf");
        list.add("font14.ttf");
        list.add("font15.ttf");
        list.add("font16.ttf");
        list.add("font17.ttf");
        list.add("font18.otf");
        list.add("font19.otf");
        list.add("font20.otf");

        fontNames = list;
        fontRecycler = view.findViewById(R.id.recycler_font);
        fontRecycler.setHasFixedSize(true);
        // This plain manager is replaced at the later setLayoutManager call, so the picker manager
        // is the one that lays out the items.
        fontRecycler.setLayoutManager(
                new LinearLayoutManager(
                        getActivity(),
                        LinearLayoutManager.HORIZONTAL, false));

        FragmentActivity fontActivity = getActivity();
        List<String> fontNames = this.fontNames;
        FontAdapter adapter = new FontAdapter(fontActivity, this, fontNames);

        fontRecycler.setAdapter(adapter);

        // Snapping ends a fling with the nearest item aligned instead of stopping part-way between
        // items.
        new LinearSnapHelper().attachToRecyclerView(fontRecycler);
        fontRecycler.setLayoutManager(linearLayoutManager);
        linearLayoutManager.scrollListener = new PickerLayoutManager.PickerScrollListener() {
        };
        return view;
    }

    @Override
    public void onFontSelected(String fontName) {
        // Null until the host assigns it, so a selection made before then does nothing. The cast
        // throws if fontEditor is any FontEditor other than EditPhotoActivity.
        if (fontEditor != null) {
            ((EditPhotoActivity) fontEditor).changeTypeface(fontName);
        }
    }
}
