/*
 * Drives EditPhotoActivity under Robolectric, with native graphics on a 360x640 dp screen, the way
 * SelectedPhotoActivity launches it. The tests check that it opens on the chosen photo, that
 * stickers and emoji are placed, moved, closed and capped, and that the four tune sliders combine
 * into one colour filter. They also check that Save returns the edited file and that Back asks
 * before discarding. Every test starts from open(), which writes two JPEGs and launches the editor
 * on the second. tab() and touch() then work the screen, and the photos list and controller that
 * open() fills are read again for recreate and the result checks.
 */
package com.melletix.photoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.melletix.photoslideshowwithmusic.R;
import com.melletix.photoslideshowwithmusic.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.discard.DiscardDialog;
import app.editor.fragment.EmojiFragment;
import app.editor.fragment.TextEditorDialog;
import app.photo.common.filter.FilterHelper;
import app.photo.editor.engine.EditorManager;

/** The editor as SelectedPhotoActivity starts it, on photos made here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class EditPhotoActivityTest {
    /**
     * Colour of the second photo, which is the one edited; its red channel is 0x33, or 51, which
     * the brightness check in the save test builds on.
     */
    static final int PHOTO_COLOR = 0xFF336699;
    /**
     * Paths handed to the editor in the PHOTO extra, in file order; open() appends to this list,
     * so it is called once per test.
     */
    ArrayList<String> photos = new ArrayList<>();
    /**
     * Kept so a test can recreate the same activity, as a rotation would.
     */
    org.robolectric.android.controller.ActivityController<EditPhotoActivity> controller;

    /**
     * Clears Glide's global instance so image loading from one test does not leak into the next.
     */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Photo 0 is 300x200 red and photo 1 is 240x320 in PHOTO_COLOR (300 - 60 by 200 + 120).
     * POSITION 1 therefore makes the editor open the 240x320 one, and the saved file for photo 0
     * should come back untouched.
     */
    EditPhotoActivity open() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (int i = 0; i < 2; i++) {
            Bitmap bitmap = Bitmap.createBitmap(300 - i * 60, 200 + i * 120, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i == 0 ? Color.RED : PHOTO_COLOR);
            File file = new File(dir, "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            photos.add(file.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPhotoActivity.class)
                .putStringArrayListExtra("PHOTO", photos).putExtra("POSITION", 1);
        // setup() runs the full create-start-resume sequence before Screens.run(100) is given time
        // to load the photo.
        controller = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup();
        Screens.run(100);
        return controller.get();
    }

    /**
     * Relies on tabRow's children being in the same order as panelNames; an unknown name gives
     * index -1, getChildAt returns null and the click throws.
     */
    void tab(EditPhotoActivity activity, String name) {
        activity.tabRow.getChildAt(Arrays.asList(activity.panelNames).indexOf(name)).performClick();
        Screens.run(100);
    }

    /**
     * The down time is 0 and the event time is the given time, so the gaps between times decide
     * whether taps count as a double tap.
     */
    static void touch(View view, int action, long time, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    @Test
    public void opensOnThePhotoAtPositionWithItsPanels() throws Exception {
        EditPhotoActivity activity = open();
        assertEquals(240, activity.photo.getWidth());
        assertEquals(320, activity.photo.getHeight());
        for (String name : activity.panelNames) {
            tab(activity, name);
            assertTrue(name, activity.shownPanel.getView().isShown());
        }
        // Down, up 50 ms later, then down at 150 ms: the second down arrives inside the double-tap
        // window, and that alone opens the text dialog.
        touch(activity.textContainer, MotionEvent.ACTION_DOWN, 0, 5, 5);
        touch(activity.textContainer, MotionEvent.ACTION_UP, 50, 5, 5);
        touch(activity.textContainer, MotionEvent.ACTION_DOWN, 150, 5, 5);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TextEditorDialog);
    }

    @Test
    public void stickersArePlacedMovedAndClosed() throws Exception {
        EditPhotoActivity activity = open();
        tab(activity, "Sticker");
        ViewPager pager = activity.shownPanel.getView().findViewById(R.id.viewpagerSticker);
        // Pages are shown from the last back to the first so each page's list is laid out before
        // its item count is read.
        assertEquals(9, pager.getAdapter().getCount());
        for (int i = 8; i >= 0; i--) {
            pager.setCurrentItem(i, false);
            Screens.run(100);
            RecyclerView page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recyclerSticker);
            assertTrue(page.getAdapter().getItemCount() > 0);
        }
        RecyclerView page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerSticker);
        page.getChildAt(0).performClick();
        View item = activity.editorManager.addedViews.get(0);
        View close = item.findViewById(R.id.imgPhotoEditorClose);
        // One tap on a sticker cell adds one view to editorManager.addedViews and raises the count
        // the cap is checked against.
        assertEquals(1, activity.addedItemCount);
        Screens.save(activity, "editor-sticker");
        assertTrue(close.isShown());
        // A new item shows its close and zoom handles at first; they are hidden once 2500 has
        // passed.
        Screens.run(2500);
        assertFalse(close.isShown());
        assertFalse(item.findViewById(R.id.imgPhotoEditorZoom).isShown());
        // A tap with no movement brings the handles back.
        touch(item, MotionEvent.ACTION_DOWN, 0, 60, 60);
        touch(item, MotionEvent.ACTION_UP, 50, 60, 60);
        assertTrue(close.isShown());
        Screens.run(2500);
        assertFalse(close.isShown());
        // Moving from (60,60) to (90,80) must shift the item by exactly the finger's travel: 30
        // across and 20 down.
        touch(item, MotionEvent.ACTION_DOWN, 0, 60, 60);
        touch(item, MotionEvent.ACTION_MOVE, 10, 90, 80);
        assertEquals(30, item.getTranslationX(), 0.1);
        assertEquals(20, item.getTranslationY(), 0.1);
        assertTrue(close.isShown());
        // Closing detaches the item from its parent and lowers the count back to 0.
        close.performClick();
        assertEquals(null, item.getParent());
        assertEquals(0, activity.addedItemCount);
        // Seven taps leave six items; the seventh is refused with the max_item toast, so six is
        // the cap.
        for (int i = 0; i < 7; i++) {
            page.getChildAt(0).performClick();
        }
        assertEquals(6, activity.addedItemCount);
        assertEquals(activity.getString(R.string.max_item), ShadowToast.getTextOfLatestToast());

        // turned with the sticker panel open: the sticker pager on screen still places stickers
        activity = controller.recreate().get();
        Screens.run(100);
        tab(activity, "Sticker");
        // The pager is looked up through the activity because the recreated instance has its own
        // panel.
        pager = activity.findViewById(R.id.viewpagerSticker);
        ((RecyclerView) pager.findViewById(R.id.recyclerSticker)).getChildAt(0).performClick();
        // The count starts again from 0 after recreation, so one tap gives 1.
        assertEquals(1, activity.addedItemCount);
    }

    @Test
    public void emojiGridPlacesEmoji() throws Exception {
        EditPhotoActivity activity = open();
        tab(activity, "Emoji");
        RecyclerView grid = ((EmojiFragment) activity.shownPanel).emojiRecycler;
        // The grid shows one cell per entry in EditorManager.emojiCodes, in that order.
        assertEquals(EditorManager.emojiCodes.length, grid.getAdapter().getItemCount());
        assertEquals("\uD83D\uDE00", ((TextView) grid.getChildAt(0)).getText().toString());
        for (int i = 0; i < 7; i++) {
            grid.getChildAt(i).performClick();
        }
        assertEquals(6, activity.addedItemCount);
        // The second placed view holds the second cell's code, so placed items keep the order of
        // the taps.
        TextView placed = activity.editorManager.addedViews.get(1).findViewById(R.id.tvPhotoEditorText);
        assertEquals("\uD83D\uDE01", placed.getText().toString());
        assertEquals(activity.getString(R.string.max_item), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Renders the view into a bitmap of its own size and returns the centre pixel; the view must
     * already be laid out with a non-zero size or createBitmap throws.
     */
    static int drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void tunePagesCombineIntoTheColourFilter() throws Exception {
        EditPhotoActivity activity = open();
        tab(activity, "Tune");
        ViewPager pager = activity.shownPanel.getView().findViewById(R.id.viewpagerTune);
        // The pages are brightness, contrast, hue and saturation in that order. Each label shows
        // progress minus 50, so 70, 40, 55 and 90 become 20, -10, 5 and 40.
        int[] progress = {70, 40, 55, 90};
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i, false);
            Screens.run(100);
            View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            ((SeekBar) page.findViewById(R.id.seekbar_tune)).setProgress(progress[i]);
            assertEquals(String.valueOf(progress[i] - 50), ((TextView) page.findViewById(R.id.tvTuneProgress)).getText());
        }
        assertEquals(Arrays.asList(20, -10, 5, 40), Arrays.asList(activity.brightness, activity.contrast, activity.hue, activity.saturation));
        Bitmap expected = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // createColorFilter takes brightness, saturation, contrast, hue in that order, which is
        // why it gets 20, 40, -10, 5 from fields holding 20, -10, 5, 40.
        paint.setColorFilter(FilterHelper.createColorFilter(20, 40, -10, 5));
        // Drawing at (-10,-10) puts photo pixel (10,10) into the one-pixel bitmap with the filter
        // applied; the photo is one flat colour, so any pixel would do.
        new Canvas(expected).drawBitmap(activity.photo, -10, -10, paint);
        int shown = drawn(activity.photoEditorView.getSource());
        // Shifts 0, 8 and 16 compare blue, green and red within 2; alpha at shift 24 is left out.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(expected.getPixel(0, 0) >> shift & 255, shown >> shift & 255, 2);
        }
        // Shows the filter really changed the displayed colour rather than matching by chance.
        assertNotEquals(activity.photo.getPixel(10, 10), shown);
    }

    @Test
    public void saveWritesTheEditedPhotoAndReturnsAfter() throws Exception {
        EditPhotoActivity activity = open();
        // The field and the view's filter are both set directly, skipping the sliders, with
        // brightness at 50.
        activity.brightness = 50;
        activity.photoEditorView.getSource().setColorFilter(FilterHelper.createColorFilter(50, 0, 0, 0));
        tab(activity, "Sticker");
        ViewPager pager = activity.shownPanel.getView().findViewById(R.id.viewpagerSticker);
        ((RecyclerView) pager.findViewById(R.id.recyclerSticker)).getChildAt(0).performClick();
        Screens.run(100);
        activity.findViewById(R.id.btnSave).performClick();
        assertTrue(activity.isFinishing());
        // 115 is the result code the caller reads; AFTER holds one path per input photo.
        assertEquals(115, shadowOf(activity).getResultCode());
        ArrayList<String> after = shadowOf(activity).getResultIntent().getStringArrayListExtra("AFTER");
        // Only the photo at POSITION is rewritten: photo 0 keeps its path and photo 1 gets a new
        // file.
        assertEquals(photos.get(0), after.get(0));
        assertNotEquals(photos.get(1), after.get(1));
        Bitmap saved = BitmapFactory.decodeFile(after.get(1));
        assertEquals(240, saved.getWidth(), 2);
        assertEquals(320, saved.getHeight(), 2);
        int corner = saved.getPixel(5, 5);
        // Brightness 50 must raise the corner's red channel above 51 + 60 = 111.
        assertTrue(Color.red(corner) > Color.red(PHOTO_COLOR) + 60);
        // The centre must differ from the corner, so the saved image is not one flat colour.
        assertNotEquals(corner, saved.getPixel(120, 160));
        // the "double tap" hint is not saved
        assertEquals(0, whiteInText(activity, saved));
    }

    // near-white pixels where the text is, in the saved file drawn at the photo's own size
    static int whiteInText(EditPhotoActivity activity, Bitmap saved) {
        // Maps editor-view coordinates to saved-file pixels. For example, if the view were 480
        // wide and the file 240, the scale would be 0.5 and view x 100 would read file x 50.
        float scale = (float) saved.getWidth() / activity.photoEditorView.getWidth();
        // The text view's window position minus the editor view's gives its offset inside the
        // photo. Each covered pixel is then counted when its red channel is above 235.
        View text = activity.currentTextView;
        int[] at = new int[2], origin = new int[2];
        text.getLocationInWindow(at);
        activity.photoEditorView.getLocationInWindow(origin);
        int white = 0;
        for (int x = at[0] - origin[0]; x < at[0] - origin[0] + text.getWidth(); x++) {
            for (int y = at[1] - origin[1]; y < at[1] - origin[1] + text.getHeight(); y++) {
                white += Color.red(saved.getPixel((int) (x * scale), (int) (y * scale))) > 235 ? 1 : 0;
            }
        }
        return white;
    }

    @Test
    public void backAsksBeforeDiscarding() throws Exception {
        EditPhotoActivity activity = open();
        // The back button and the system back both open a DiscardDialog instead of finishing at
        // once.
        activity.findViewById(R.id.btnBack).performClick();
        DiscardDialog dialog = (DiscardDialog) ShadowDialog.getLatestDialog();
        // Keep only closes the dialog and leaves the activity running.
        dialog.keepButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((DiscardDialog) ShadowDialog.getLatestDialog()).discardButton.performClick();
        assertTrue(activity.isFinishing());
        // Discarding finishes with result code 0, Activity.RESULT_CANCELED, so no AFTER list is
        // returned.
        assertEquals(0, shadowOf(activity).getResultCode());
    }
}
