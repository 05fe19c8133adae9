/*
 * Shows the Christmas sticker set in a horizontal strip and forwards a tapped sticker's drawable
 * id to a StickerListener. onCreateView wraps each id of christmasStickerResIds in a StickerItem,
 * stores the list in stickers and hands it to a StickerAdapter, whose taps return through
 * onStickerSelected.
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

public class ChristmasStickerFragment extends Fragment implements StickerAdapter.OnStickerSelectedListener {

    /**
     * Twenty slots cover seventeen drawables: xmas11 fills four of them, and each slot becomes its
     * own item in the strip.
     */
    public int[] christmasStickerResIds = {
            R.drawable.xmas1,
            R.drawable.xmas2,
            R.drawable.xmas3,
            R.drawable.xmas4,
            R.drawable.xmas5,
            R.drawable.xmas6,
            R.drawable.xmas7,
            R.drawable.xmas8,
            R.drawable.xmas9,
            R.drawable.xmas10,
            R.drawable.xmas11,
            R.drawable.xmas12,
            R.drawable.xmas13,
            R.drawable.xmas14,
            R.drawable.xmas11,
            R.drawable.xmas15,
            R.drawable.xmas11,
            R.drawable.xmas16,
            R.drawable.xmas11,
            R.drawable.xmas17,
    };
    public RecyclerView stickerRecycler;
    public ArrayList<StickerItem> stickers;
    /**
     * Nothing in this class assigns it; while null, picks are dropped.
     */
    public StickerListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_recyclerview, container, false);
        stickerRecycler = view.findViewById(R.id.recyclerSticker);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        ArrayList<StickerItem> list = new ArrayList<>();
        // One StickerItem per slot, repeats included, so adapter positions equal array indices.
        for (int i = 0; i < christmasStickerResIds.length; i++) {
            int res = christmasStickerResIds[i];
            list.add(new StickerItem(res));
        }
        this.stickers = list;
        stickerRecycler.setAdapter(
                new StickerAdapter(list, getActivity(), this));
        return view;
    }

    /**
     * Forwards the chosen drawable to the sticker listener; does nothing without a listener.
     */
    @Override
    public void onStickerSelected(int stickerResId) {
        if (listener != null) {
            listener.addStickerToEditor(stickerResId);
        }
    }

}
