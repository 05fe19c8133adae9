/*
 * Presents the motivational stickers in a horizontal list and relays a selected sticker's drawable
 * id upward. onCreateView maps each id in resourceIds to a StickerItem and attaches a
 * StickerAdapter that reports taps to this fragment. onStickerSelected passes those taps to the
 * StickerListener that the pager adapter sets.
 */
package app.editor.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.editor.common.listener.StickerListener;
import app.editor.common.model.StickerItem;

import com.melletix.photoslideshowwithmusic.R;

import java.util.ArrayList;

public class MotivationalStickerFragment extends Fragment implements StickerAdapter.OnStickerSelectedListener {
    public ArrayList<StickerItem> stickers;

    public RecyclerView recyclerView;
    public StickerListener listener;

    /**
     * Sixteen ids, mot1 to mot16, in display order.
     */
    public int[] resourceIds = {R.drawable.mot1, R.drawable.mot2
            , R.drawable.mot3, R.drawable.mot4, R.drawable.mot5, R.drawable.mot6, R.drawable.mot7,
            R.drawable.mot8, R.drawable.mot9, R.drawable.mot10
            , R.drawable.mot11, R.drawable.mot12, R.drawable.mot13, R.drawable.mot14,
            R.drawable.mot15, R.drawable.mot16
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_sticker_recyclerview, viewGroup, false);
        recyclerView = inflate.findViewById(R.id.recyclerSticker);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // A new list per view creation keeps the count at sixteen when the page's view is rebuilt.
        stickers = new ArrayList<>();

        for (int i = 0; i < resourceIds.length; i++) {

            int imageId = resourceIds[i];
            StickerItem item = new StickerItem(imageId);
            stickers.add(item);
        }

        recyclerView.setAdapter(new StickerAdapter(stickers, getActivity(), this));

        return inflate;

    }

    @Override
    public void onStickerSelected(int resId) {
        // Covers the case where the pager adapter has not set the listener yet; the tap is then
        // lost.
        if (listener != null) {
            listener.addStickerToEditor(resId);
        }
    }
}
