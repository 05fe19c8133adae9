/*
 * Shows a horizontal strip of wedding sticker images and passes the tapped one on to the editor.
 * onCreateView wraps each id in weddingImageIds as a StickerItem and gives the list to a
 * StickerAdapter, with this fragment as the callback. onStickerSelected then forwards the id to
 * the public listener field, which the host assigns.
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

public class WeddingStickerFragment extends Fragment implements StickerAdapter.OnStickerSelectedListener {

    public RecyclerView recyclerView;

    public StickerListener listener;

    public ArrayList<StickerItem> stickers;

    /**
     * Drawable ids in display order; the strip shows exactly these, with the first entry leftmost.
     */
    public int[] weddingImageIds = new int[]{
            R.drawable.wedding1, R.drawable.wedding2, R.drawable.wedding3, R.drawable.wedding4, R.drawable.wedding5, R.drawable.wedding6,
            R.drawable.wedding7, R.drawable.wedding8, R.drawable.wedding9, R.drawable.wedding10, R.drawable.wedding11, R.drawable.wedding12,
            R.drawable.wedding13, R.drawable.wedding14, R.drawable.wedding15, R.drawable.wedding16, R.drawable.wedding17,
            R.drawable.wedding18
    };

    public WeddingStickerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.recyclerSticker);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        ArrayList<StickerItem> images = new ArrayList<>();
        for (int weddingImageId : weddingImageIds) {
            images.add(new StickerItem(weddingImageId));
        }

        stickers = images;
        // The list is built fresh each time the view is created, so a recreated view starts again
        // from the full set.
        recyclerView.setAdapter(new StickerAdapter(stickers, getActivity(), this));

        return view;
    }

    /**
     * The listener must be set before any tap; otherwise this call throws.
     */
    @Override
    public void onStickerSelected(int id) {
        // The id from the adapter is forwarded without any check on its value.
        listener.addStickerToEditor(id);
    }
}
