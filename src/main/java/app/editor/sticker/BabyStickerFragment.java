/*
 * Shows the baby sticker set as a one-row horizontal strip and hands a tapped sticker's drawable
 * id to a StickerListener. onCreateView wraps each entry of babyStickerResIds in a StickerItem,
 * keeps the list in stickers and gives it to a StickerAdapter with this fragment as the selection
 * callback. Picks come back through onStickerSelected.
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

public class BabyStickerFragment extends Fragment implements StickerAdapter.OnStickerSelectedListener {

    public RecyclerView stickerRecycler;
    /**
     * Rebuilt on every onCreateView, so it mirrors babyStickerResIds in order.
     */
    public ArrayList<StickerItem> stickers;
    /**
     * Nothing in this class assigns it.
     */
    public StickerListener listener;

    /**
     * Forty ids: baby1 through baby16, then babym11 through babym112 and babym21 through babym212,
     * twelve each; the strip shows them in this order.
     */
    public int[] babyStickerResIds = {
            R.drawable.baby1,
            R.drawable.baby2,
            R.drawable.baby3,
            R.drawable.baby4,
            R.drawable.baby5,
            R.drawable.baby6,
            R.drawable.baby7,
            R.drawable.baby8,
            R.drawable.baby9,
            R.drawable.baby10,
            R.drawable.baby11,
            R.drawable.baby12,
            R.drawable.baby13,
            R.drawable.baby14,
            R.drawable.baby15,
            R.drawable.baby16,

            R.drawable.babym11,
            R.drawable.babym12,
            R.drawable.babym13,
            R.drawable.babym14,
            R.drawable.babym15,
            R.drawable.babym16,
            R.drawable.babym17,
            R.drawable.babym18,
            R.drawable.babym19,
            R.drawable.babym110,
            R.drawable.babym111,
            R.drawable.babym112,

            R.drawable.babym21,
            R.drawable.babym22,
            R.drawable.babym23,
            R.drawable.babym24,
            R.drawable.babym25,
            R.drawable.babym26,
            R.drawable.babym27,
            R.drawable.babym28,
            R.drawable.babym29,
            R.drawable.babym210,
            R.drawable.babym211,
            R.drawable.babym212,
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_recyclerview, container, false);
        stickerRecycler = view.findViewById(R.id.recyclerSticker);
        // Horizontal and not reversed, so index 0 sits at the start of the strip.
        stickerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));


        ArrayList<StickerItem> list = new ArrayList<>();
        // One StickerItem per array slot, in array order, so adapter positions equal array
        // indices.
        for (int i = 0; i < babyStickerResIds.length; i++) {
            int res = babyStickerResIds[i];
            list.add(new StickerItem(res));
        }
        this.stickers = list;
        stickerRecycler.setAdapter(
                new StickerAdapter(list, getActivity(), this));
        return view;
    }

    /**
     * A pick is dropped while no listener is set; the pick goes to the listener.
     */
    @Override
    public void onStickerSelected(int stickerResId) {
        if (listener != null) {
            listener.addStickerToEditor(stickerResId);
        }
    }

}
