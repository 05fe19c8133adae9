/*
 * Shows a seven-column grid of emoji characters and places the tapped one on the photo being
 * edited. The adapter turns EditorManager.emojiCodes into display strings once, in its
 * constructor. Each view holder's click handler reaches back to the fragment's emojiHost, which
 * must be an EditPhotoActivity. That activity's EditorManager supplies the emoji view, the
 * multi-touch listener and addViewToParent, and its addedItemCount caps how many items are placed.
 */
package app.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.editor.engine.EditorManager;
import app.photo.editor.engine.HideControlsRunnable;
import app.photo.editor.engine.MultiTouchListener;
import app.photo.editor.engine.StickerMoveListener;
import app.photo.editor.engine.ViewType;

import androidx.fragment.app.Fragment;

import com.melletix.photoeditor.activity.EditPhotoActivity;
import com.melletix.photoslideshowwithmusic.R;

import java.util.ArrayList;

public class EmojiFragment extends Fragment {
    /**
     * Taps are ignored while this is null; a non-null host that is not an EditPhotoActivity throws
     * ClassCastException on the cast.
     */
    public EmojiHost emojiHost;
    public RecyclerView emojiRecycler;


    public interface EmojiHost {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_emoji, container, false);
        emojiRecycler = view.findViewById(R.id.recyclerEmoji);
        emojiRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        EmojiAdapter emojiAdapter = new EmojiAdapter();
        emojiRecycler.setAdapter(emojiAdapter);
        return view;
    }

    public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

        /**
         * Holds one string per emoji code, in the same order, so grid positions match code
         * indices; a code that fails to parse keeps its slot as an empty string.
         */
        public ArrayList<String> emojis;

        public class EmojiViewHolder extends RecyclerView.ViewHolder {

            public TextView emojiText;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                emojiText = itemView.findViewById(R.id.txtEmoji);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (emojiHost != null) {
                            // The position is read at tap time, so a recycled holder picks the
                            // string bound for its current position.
                            String emojiTextString = emojis.get(getAdapterPosition());
                            EditPhotoActivity activity = (EditPhotoActivity) emojiHost;
                            // At most six items can be placed on the photo
                            if (activity.addedItemCount < 6) {
                                EditorManager editorManager = activity.editorManager;
                                editorManager.brushDrawingView.setBrushDrawingMode(false);
                                ViewType viewType = ViewType.EMOJI;
                                View emojiRoot = editorManager.getLayout(viewType);
                                TextView emojiTextView = emojiRoot.findViewById(R.id.tvPhotoEditorText);
                                FrameLayout border = emojiRoot.findViewById(R.id.frmBorder);
                                View closeButton = emojiRoot.findViewById(R.id.imgPhotoEditorClose);
                                View alignButton = emojiRoot.findViewById(R.id.imgPhotoEditorAlign);
                                View zoomButton = emojiRoot.findViewById(R.id.imgPhotoEditorZoom);
                                // The controls and border are shown now, and this runnable is
                                // posted to the parent view to run 2500 ms later; the same
                                // instance also goes to the StickerMoveListener.
                                HideControlsRunnable hideControls = new HideControlsRunnable(editorManager, closeButton,
                                        alignButton, zoomButton, border);
                                closeButton.setVisibility(View.VISIBLE);
                                alignButton.setVisibility(View.VISIBLE);
                                zoomButton.setVisibility(View.VISIBLE);
                                border.setBackgroundResource(R.drawable.rounded_border_tv);
                                editorManager.parentView.postDelayed(hideControls, 2500L);
                                // With one argument, setTextSize uses sp, so the emoji is drawn at
                                // 56 sp.
                                emojiTextView.setTextSize(56.0F);
                                emojiTextView.setText(emojiTextString);
                                MultiTouchListener touchListener = editorManager.getMultiTouchListener();
                                // Replaces the move listener on the shared multi-touch listener
                                // with one built from this emoji's controls, before that listener
                                // is attached to the view.
                                touchListener.moveListener = new StickerMoveListener(editorManager, closeButton,
                                        alignButton, zoomButton, border, hideControls);
                                emojiRoot.setOnTouchListener(touchListener);
                                editorManager.addViewToParent(emojiRoot, viewType);
                            } else {
                                // At the limit nothing is built; only a short toast is shown.
                                Toast.makeText(activity, R.string.max_item, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
            }
        }

        public EmojiAdapter() {
            getActivity();
            ArrayList<String> emojiList = new ArrayList<>();
            // Each code is converted on its own, so one bad code does not stop the rest.
            for (String emojiCode : EditorManager.emojiCodes) {
                String emoji = "";
                // Example: for a code whose prefix is followed by 1F600, the hex parses to 128512,
                // which is above 0xFFFF, so Character.toChars returns a surrogate pair and the
                // string has length 2.
                try {
                    // Skip the two-character prefix and parse the hex code point
                    emoji = new String(Character.toChars(Integer.parseInt(emojiCode.substring(2), 16)));
                } catch (NumberFormatException e) {
                    // An unparsable code is shown as an empty entry
                }

                emojiList.add(emoji);
            }
            this.emojis = emojiList;
        }

        @Override
        public void onBindViewHolder(EmojiViewHolder holder, int position) {
            holder.emojiText.setText(emojis.get(position));
        }

        @Override
        public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false));
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }
    }
}
