/*
 * Lists the fun stickers in a horizontally scrolling RecyclerView and passes a tapped sticker's
 * drawable id on to its StickerListener. onCreateView wraps every id from resourceIds in a
 * StickerItem, in array order. It gives the list to a StickerAdapter that calls back into
 * onStickerSelected. The listener field is assigned from outside, by StickerPagerAdapter.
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

public class FunStickerFragment extends Fragment implements StickerAdapter.OnStickerSelectedListener {
    public ArrayList<StickerItem> stickers;

    public RecyclerView recyclerView;
    public StickerListener listener;

    /**
     * 38 drawable ids, one per item; the list size comes from resourceIds.length, so adding a
     * sticker only needs a new id here.
     */
    public int[] resourceIds = {R.drawable.fun1, R.drawable.fun2
            , R.drawable.fun3, R.drawable.fun4, R.drawable.fun5, R.drawable.fun6, R.drawable.fun7,
            R.drawable.fun8, R.drawable.fun9, R.drawable.fun10
            , R.drawable.fun11, R.drawable.fun12, R.drawable.fun13, R.drawable.fun14,
            R.drawable.fun15, R.drawable.fun16, R.drawable.fun17
            , R.drawable.fun18, R.drawable.fun19, R.drawable.fun20, R.drawable.fun21,
            R.drawable.fun22, R.drawable.fun23, R.drawable.fun24, R.drawable.fun25, R.drawable.fun26,
            R.drawable.fun27, R.drawable.fun28, R.drawable.fun29, R.drawable.fun30, R.drawable.fun31,
            R.drawable.fun32, R.drawable.fun33, R.drawable.fun34, R.drawable.fun35, R.drawable.fun36
            , R.drawable.fun37, R.drawable.fun38};

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_sticker_recyclerview, viewGroup, false);
        recyclerView = inflate.findViewById(R.id.recyclerSticker);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Rebuilt on every onCreateView, so returning to this page after its view was destroyed
        // does not append the 38 items a second time.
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
        // Null until the pager adapter wires it; a tap before then is ignored.
        if (listener != null) {
            listener.addStickerToEditor(resId);
        }
    }
}
