/*
 * Shows the confetti sticker set as a horizontal strip. onCreateView turns each drawable id into a
 * StickerItem and hands the list to a StickerAdapter, with this fragment as the tap handler.
 * onStickerSelected then forwards the tapped id to the StickerListener that the pager adapter
 * assigns.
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

public class ConfettiStickerFragment extends Fragment implements StickerAdapter.OnStickerSelectedListener {
    public ArrayList<StickerItem> stickers;

    public RecyclerView recyclerView;
    public StickerListener listener;

    /**
     * Ten drawable ids, shown left to right in this order.
     */
    public int[] resourceIds = {R.drawable.confetti1, R.drawable.confetti2, R.drawable.confetti3
            , R.drawable.confetti4, R.drawable.confetti5, R.drawable.confetti6,
            R.drawable.confetti7, R.drawable.confetti8, R.drawable.confetti9, R.drawable.confetti10
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_sticker_recyclerview, viewGroup, false);
        recyclerView = inflate.findViewById(R.id.recyclerSticker);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // A fresh list each time the view is built, so a recreated view still holds exactly ten
        // items rather than twenty.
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
        // If no listener has been set, the tap is dropped.
        if (listener != null) {
            listener.addStickerToEditor(resId);
        }
    }
}
