/*
 * Hosts the sticker picker, a TabLayout over a ViewPager whose StickerPagerAdapter supplies the
 * category pages. On a pick, the anonymous StickerPageListener decodes the drawable and places it
 * in an IMAGE layout from EditorManager with close, align and zoom controls and a border. It then
 * adds that layout to the editor. The controls are shown at once, and a HideControlsRunnable over
 * the same views is posted to run 2.5 seconds later. Picks are dropped while callback is null.
 */
package app.editor.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;

import app.photo.editor.engine.EditorManager;
import app.photo.editor.engine.HideControlsRunnable;
import app.photo.editor.engine.MultiTouchListener;
import app.photo.editor.engine.StickerMoveListener;
import app.photo.editor.engine.ViewType;

import com.google.android.material.tabs.TabLayout;
import com.melletix.photoeditor.activity.EditPhotoActivity;
import com.melletix.photoslideshowwithmusic.R;

public class StickerTabFragment extends Fragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Must be set from outside before picks have any effect; it is also cast to EditPhotoActivity
     * below, so the object assigned has to be that activity.
     */
    public EditorCallback callback;

    public static interface EditorCallback {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_image_sticker, viewGroup, false);

        tabLayout = inflate.findViewById(R.id.tablayoutSticker);
        // The pager adapter below is built on getChildFragmentManager, so the category pages are
        // owned by this fragment.
        viewPager = inflate.findViewById(R.id.viewpagerSticker);

        //set up viewpager
        viewPager.setAdapter(new StickerPagerAdapter(getChildFragmentManager(), getActivity(), new StickerPagerAdapter.StickerPageListener() {
            @Override
            public void onStickerPicked(int resId) {
                StickerTabFragment fragment = StickerTabFragment.this;
                EditorCallback editorCallback = fragment.callback;
                if (editorCallback != null) {
                    // Turns the tapped cell's drawable id into a Bitmap for the new image view.
                    Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), resId);
                    EditPhotoActivity activity = (EditPhotoActivity) editorCallback;
                    // At most 6 items can be placed on the photo
                    if (activity.addedItemCount < 6) {
                        EditorManager imageEditor = activity.editorManager;
                        ViewType viewType = ViewType.IMAGE;
                        // The layout returned for ViewType.IMAGE holds the image, the border and
                        // the three control views looked up below.
                        View rootView = imageEditor.getLayout(viewType);
                        ImageView imageView = rootView.findViewById(R.id.imgPhotoEditorImage);
                        FrameLayout frameBorder = rootView.findViewById(R.id.frmBorder);
                        View closeView = rootView.findViewById(R.id.imgPhotoEditorClose);
                        View alignView = rootView.findViewById(R.id.imgPhotoEditorAlign);
                        View zoomView = rootView.findViewById(R.id.imgPhotoEditorZoom);
                        imageView.setImageBitmap(bitmap);
                        HideControlsRunnable hideControls = new HideControlsRunnable(imageEditor, closeView, alignView, zoomView, frameBorder);
                        // Controls and the border appear immediately; the runnable posted on the
                        // parent view runs 2500 ms later with the same four views.
                        closeView.setVisibility(View.VISIBLE);
                        alignView.setVisibility(View.VISIBLE);
                        zoomView.setVisibility(View.VISIBLE);
                        frameBorder.setBackgroundResource(R.drawable.rounded_border_tv);
                        imageEditor.parentView.postDelayed(hideControls, 2500L);
                        MultiTouchListener touchListener = imageEditor.getMultiTouchListener();
                        // The move listener gets the same views and the same hideControls
                        // instance, tying touch handling to this sticker's controls.
                        touchListener.moveListener = new StickerMoveListener(imageEditor, closeView, alignView, zoomView, frameBorder, hideControls);
                        rootView.setOnTouchListener(touchListener);
                        imageEditor.addViewToParent(rootView, viewType);
                    } else {
                        // Over the limit nothing is added, and a short toast shows the max_item
                        // message.
                        Toast.makeText(activity, R.string.max_item, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }));
        // Tab titles come from StickerPagerAdapter.getPageTitle, one per page.
        tabLayout.setupWithViewPager(viewPager);

        // Apply the custom font to every tab label
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        // The TabLayout's first child is treated as the tab strip, with one ViewGroup per tab
        // whose TextView children get the font loaded from assets.
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/font1.otf"));
                }
            }
        }
        return inflate;
    }
}
