/*
 * Shows the birthday sticker set in a horizontal strip and forwards a tapped sticker's drawable id
 * to a StickerListener. Each entry of birthdayStickerResIds becomes a StickerItem in a list that
 * is stored in stickers and handed to a StickerAdapter, which reports taps back through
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

public class BirthdayStickerFragment extends Fragment implements StickerAdapter.OnStickerSelectedListener {

    /**
     * Twenty-four ids, birthday1 through birthday24, shown in this order.
     */
    public int[] birthdayStickerResIds = {
            R.drawable.birthday1,
            R.drawable.birthday2,
            R.drawable.birthday3,
            R.drawable.birthday4,
            R.drawable.birthday5,
            R.drawable.birthday6,
            R.drawable.birthday7,
            R.drawable.birthday8,
            R.drawable.birthday9,
            R.drawable.birthday10,
            R.drawable.birthday11,
            R.drawable.birthday12,
            R.drawable.birthday13,
            R.drawable.birthday14,
            R.drawable.birthday15,
            R.drawable.birthday16,
            R.drawable.birthday17,
            R.drawable.birthday18,
            R.drawable.birthday19,
            R.drawable.birthday20,
            R.drawable.birthday21,
            R.drawable.birthday22,
            R.drawable.birthday23,
            R.drawable.birthday24,

    };
    public RecyclerView stickerRecycler;
    public ArrayList<StickerItem> stickers;
    /**
     * Picks are dropped until this is set; nothing in this class assigns it.
     */
    public StickerListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_recyclerview, container, false);
        stickerRecycler = view.findViewById(R.id.recyclerSticker);
        // A horizontal, non-reversed list keeps the first id at the start of the strip.
        stickerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        ArrayList<StickerItem> list = new ArrayList<>();
        // Rebuilding the list each time the view is created keeps it in step with the array, and
        // positions equal array indices.
        for (int i = 0; i < birthdayStickerResIds.length; i++) {
            int res = birthdayStickerResIds[i];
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
