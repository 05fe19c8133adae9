/*
 * Shows a horizontally scrolling strip of beach and travel sticker images and passes the tapped
 * one on to the editor. onCreateView wraps each drawable id in beachImageIds as a StickerItem and
 * gives the list to a StickerAdapter, with this fragment as its selection callback. The adapter's
 * onStickerSelected calls then reach the host through the public listener field, which the host
 * must assign.
 */
package app.editor.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.common.listener.StickerListener;
import app.editor.common.model.StickerItem;
import androidx.fragment.app.Fragment;

import com.melletix.photoslideshowwithmusic.R;

import java.util.ArrayList;

public class BeachStickerFragment extends Fragment implements StickerAdapter.OnStickerSelectedListener {

    public RecyclerView recyclerView;

    public StickerListener listener;

    /**
     * Rebuilt on each onCreateView in the same order as beachImageIds, so list position i shows
     * beachImageIds[i].
     */
    public ArrayList<StickerItem> stickers;

    /**
     * Drawable resource ids, one sticker per entry; adding, removing or reordering entries here
     * changes what the strip shows and in what order.
     */
    public int[] beachImageIds = new int[]{
            R.drawable.beach1, R.drawable.beach2, R.drawable.beach3, R.drawable.beach4, R.drawable.beach5, R.drawable.beach6, R.drawable.beach7, R.drawable.beach8, R.drawable.beach9, R.drawable.beach10,
            R.drawable.beach11, R.drawable.beach12, R.drawable.beach13, R.drawable.beach14, R.drawable.beach15,
            R.drawable.beach16, R.drawable.beach17, R.drawable.beach18, R.drawable.beach19
            , R.drawable.travel1, R.drawable.travel2, R.drawable.travel3, R.drawable.travel4,
            R.drawable.travel5, R.drawable.travel6, R.drawable.travel7, R.drawable.travel8, R.drawable.travel9, R.drawable.travel10
            , R.drawable.travel11, R.drawable.travel12, R.drawable.travel13, R.drawable.travel14, R.drawable.travel15, R.drawable.travel16,
            R.drawable.travel17
    };

    public BeachStickerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.recyclerSticker);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        ArrayList<StickerItem> images = new ArrayList<>();
        for (int beachImageId : beachImageIds) {
            images.add(new StickerItem(beachImageId));
        }

        stickers = images;
        // Passing this as the callback routes taps back into onStickerSelected below.
        recyclerView.setAdapter(new StickerAdapter(stickers, getActivity(), this));

        return view;
    }

    @Override
    public void onStickerSelected(int id) {
        // Taps made before a listener is set are dropped.
        if (listener != null) {
            // The id is whatever the adapter reports for the tapped sticker, and it is handed on
            // unchanged.
            listener.addStickerToEditor(id);
        }
    }
}
