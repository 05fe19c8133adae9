/*
 * Builds the heart and love sticker page: a horizontal RecyclerView whose items are created from
 * resourceIds in onCreateView and bound by StickerAdapter. A tap comes back through
 * onStickerSelected, which hands the drawable id to the StickerListener set by
 * StickerPagerAdapter. That adapter shows this page under the Love title.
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

public class HeartStickerFragment extends Fragment implements StickerAdapter.OnStickerSelectedListener {
    public ArrayList<StickerItem> stickers;

    public RecyclerView recyclerView;
    public StickerListener listener;

    /**
     * 34 ids, heart1 to heart13 followed by love1 to love21, shown in this order in one strip.
     */
    public int[] resourceIds = {R.drawable.heart1, R.drawable.heart2
            , R.drawable.heart3, R.drawable.heart4, R.drawable.heart5, R.drawable.heart6, R.drawable.heart7,
            R.drawable.heart8, R.drawable.heart9, R.drawable.heart10
            , R.drawable.heart11, R.drawable.heart12, R.drawable.heart13, R.drawable.love1,
            R.drawable.love2, R.drawable.love3, R.drawable.love4
            , R.drawable.love5, R.drawable.love6, R.drawable.love7, R.drawable.love8, R.drawable.love9,
            R.drawable.love10, R.drawable.love11, R.drawable.love12, R.drawable.love13, R.drawable.love14,
            R.drawable.love15, R.drawable.love16, R.drawable.love17, R.drawable.love18, R.drawable.love19,
            R.drawable.love20, R.drawable.love21
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_sticker_recyclerview, viewGroup, false);
        recyclerView = inflate.findViewById(R.id.recyclerSticker);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Replaced rather than cleared on each view creation, so the adapter always gets exactly
        // one item per id.
        stickers = new ArrayList<>();

        for (int i = 0; i < resourceIds.length; i++) {

            int imageId = resourceIds[i];
            StickerItem item = new StickerItem(imageId);
            stickers.add(item);
        }

        // getActivity() supplies the Context that the adapter passes to Glide for loading each
        // image.
        recyclerView.setAdapter(new StickerAdapter(stickers, getActivity(), this));

        return inflate;

    }

    @Override
    public void onStickerSelected(int resId) {
        // A tap with no listener set does nothing.
        if (listener != null) {
            listener.addStickerToEditor(resId);
        }
    }
}
