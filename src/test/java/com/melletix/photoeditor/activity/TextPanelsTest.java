/*
 * Checks each text panel in the editor (Font, Format, Color, Highlight, Spacing and Stroke) by
 * driving its controls and reading back the text view or its container. It also checks the
 * double-tap text dialog. Every test calls open(), which borrows EditPhotoActivityTest's open()
 * and tab() to launch the editor and switch panels. It keeps the activity and its current text
 * view in fields that the helpers swatch(), wheel() and doubleTap() then act on. Colour changes
 * are read back as exact ARGB values, showing which parts keep the alpha set by a transparency
 * slider.
 */
package com.melletix.photoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melletix.photoeditor.view.StrokeTextView;
import com.melletix.photoslideshowwithmusic.R;
import com.melletix.photoslideshowwithmusic.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.editor.fragment.TextColorFragment;
import app.editor.fragment.TextEditorDialog;
import app.editor.text.FontPickerFragment;
import app.editor.text.TextFormatFragment;
import app.editor.text.TextHighlightFragment;
import app.editor.text.TextSpacingFragment;
import app.editor.text.TextStrokeFragment;
import app.photo.common.view.ColorDelegate;

/** The six text panels and the text dialog, used in the editor as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class TextPanelsTest {
    /**
     * RED is the colour of swatch 3 in each colour list; WHEEL_RED is what a touch near the colour
     * wheel's right edge picks.
     */
    static final int RED = 0xFFF44336, WHEEL_RED = 0xFFFF0000;
    /**
     * A fresh helper instance per test, so its photos list starts empty each time.
     */
    EditPhotoActivityTest editor = new EditPhotoActivityTest();
    EditPhotoActivity activity;
    StrokeTextView text;

    /**
     * Opens the editor, switches to the named tab, saves a screenshot and returns the shown panel.
     * The cast is unchecked, so a wrong panel type only fails as a ClassCastException where the
     * caller assigns it.
     */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T open(String tab) throws Exception {
        activity = editor.open();
        text = activity.currentTextView;
        editor.tab(activity, tab);
        Screens.save(activity, "text-" + tab);
        return (T) activity.shownPanel;
    }

    /**
     * Only works for positions already laid out: findViewHolderForAdapterPosition returns null
     * otherwise and the click throws.
     */
    static void swatch(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    // opens the wheel, touches its right edge (red) or its centre (white), then OK or Cancel
    static void wheel(View pickerButton, boolean edge, int button) {
        pickerButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.run(100);
        View wheel = ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // x at 95% of the width lands near the edge and x at 50% at the centre; a single
        // ACTION_DOWN is enough to pick a colour before the button is pressed.
        float x = wheel.getWidth() * (edge ? 0.95f : 0.5f), y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        dialog.getButton(button).performClick();
        Screens.run(100);
    }

    /**
     * A full down-up-down-up pair offset by t, so the second call can start at 2000 and stay well
     * clear of the first pair's times.
     */
    void doubleTap(long t) {
        EditPhotoActivityTest.touch(activity.textContainer, MotionEvent.ACTION_DOWN, t, 5, 5);
        EditPhotoActivityTest.touch(activity.textContainer, MotionEvent.ACTION_UP, t + 50, 5, 5);
        EditPhotoActivityTest.touch(activity.textContainer, MotionEvent.ACTION_DOWN, t + 150, 5, 5);
        EditPhotoActivityTest.touch(activity.textContainer, MotionEvent.ACTION_UP, t + 200, 5, 5);
        Screens.run(300);
    }

    @Test
    public void doubleTapOpensTheTextDialog() throws Exception {
        open("Font");
        assertEquals(View.VISIBLE, activity.hintArrow.getVisibility());
        doubleTap(0);
        TextEditorDialog dialog = (TextEditorDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService("input_method")).isSoftInputVisible());
        // The dialog opens empty for a text that has none, with the soft keyboard shown.
        assertEquals("", dialog.input.getText().toString());
        dialog.input.setText("abc");
        // Cancel clears the input but keeps the dialog open.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertEquals("", dialog.input.getText().toString());
        assertTrue(dialog.isShowing());
        dialog.input.setText("Hello");
        dialog.findViewById(R.id.btnDone).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Hello", text.getText().toString());
        // Entering text hides both the arrow and the hint.
        assertEquals(View.GONE, activity.hintArrow.getVisibility());
        assertEquals(View.GONE, activity.hintView.getVisibility());
        Screens.save(activity, "text-entered");

        doubleTap(2000);
        dialog = (TextEditorDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hello", dialog.input.getText().toString());
        // Done with empty input closes the dialog but leaves the earlier text in place.
        dialog.input.setText("");
        dialog.findViewById(R.id.btnDone).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Hello", text.getText().toString());
        activity.findViewById(R.id.btnSave).performClick();
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringArrayListExtra("AFTER").get(1));
        // Unlike the hint in EditPhotoActivityTest, entered text is drawn into the saved file, so
        // near-white pixels appear where it sits.
        assertTrue(EditPhotoActivityTest.whiteInText(activity, saved) > 0);
    }

    /**
     * Faces are told apart by how wide they set the same string at size 40.
     */
    static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(40);
        paint.setTypeface(typeface);
        return paint.measureText("Wavy Mix 123");
    }

    @Test
    public void fontListShowsEachFontInItsFace() throws Exception {
        FontPickerFragment panel = open("Font");
        assertEquals(20, panel.fontRecycler.getAdapter().getItemCount());
        TextView first = (TextView) panel.fontRecycler.findViewHolderForAdapterPosition(0).itemView;
        TextView second = (TextView) panel.fontRecycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("font1.otf", first.getText().toString());
        // The first two rows must show visibly different faces, by more than 0.5 px of width.
        assertNotEquals(width(first.getTypeface()), width(second.getTypeface()), 0.5f);
        second.performClick();
        // Choosing a row gives the text the same face as that row.
        assertEquals(width(second.getTypeface()), width(text.getTypeface()), 0.01f);
    }

    @Test
    public void formatAlignsStylesAndSizes() throws Exception {
        TextFormatFragment panel = open("Format");
        int[][] aligns = {{R.id.btn_align_left, Gravity.LEFT}, {R.id.btn_align_center, Gravity.CENTER_HORIZONTAL},
                {R.id.btn_align_right, Gravity.RIGHT}};
        for (int[] align : aligns) {
            panel.getView().findViewById(align[0]).performClick();
            // Only the horizontal bits of gravity are compared, so vertical gravity may be
            // anything.
            assertEquals(align[1], text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
        // Bold, italic, bold, italic gives BOLD, BOLD_ITALIC, ITALIC, NORMAL: each button flips
        // only its own flag.
        View[] clicks = {panel.boldButton, panel.italicButton, panel.boldButton, panel.italicButton};
        int[] styles = {Typeface.BOLD, Typeface.BOLD_ITALIC, Typeface.ITALIC, Typeface.NORMAL};
        for (int i = 0; i < 4; i++) {
            clicks[i].performClick();
            assertEquals(styles[i], text.getTypeface().getStyle());
        }
        panel.allCapsButton.performClick();
        assertTrue(text.isAllCaps());
        panel.allCapsButton.performClick();
        assertFalse(text.isAllCaps());
        panel.textSizeSeekBar.setProgress(40);
        // Size progress is in sp, so 40 becomes 40 times scaledDensity in pixels.
        assertEquals(40 * activity.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
        panel.paddingSeekBar.setProgress(20);
        // Padding progress is applied as raw pixels on the text container, so 20 gives 20.
        assertEquals(20, activity.textContainer.getPaddingLeft());
    }

    @Test
    public void colourSetsTheTextColourAndKeepsItsAlpha() throws Exception {
        TextColorFragment panel = open("Color");
        swatch(panel.colorRecycler, 3);
        assertEquals(RED, text.getCurrentTextColor());
        panel.transparencySeekBar.setProgress(128);
        // Progress 128 becomes alpha 0x80 on the chosen colour.
        assertEquals(0x80F44336, text.getCurrentTextColor());
        swatch(panel.colorRecycler, 5);
        // A new swatch keeps the 0x80 alpha and replaces only the RGB.
        assertEquals(0x809C27B0, text.getCurrentTextColor());
        wheel(panel.colorPickerButton, true, AlertDialog.BUTTON_POSITIVE);
        // The wheel colour also keeps the alpha.
        assertEquals(0x80FF0000, text.getCurrentTextColor());
        ColorDelegate picker = panel.colorPickerButton.getDelegate();
        // The picker button itself shows the picked colour at full alpha, outlined in the
        // icChecked colour.
        assertEquals(WHEEL_RED, picker.backgroundColor);
        assertEquals(activity.getResources().getColor(R.color.icChecked), picker.strokeColor);
        // Cancel changes neither the text nor the button, even after touching the centre.
        wheel(panel.colorPickerButton, false, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0x80FF0000, text.getCurrentTextColor());
        assertEquals(WHEEL_RED, picker.backgroundColor);
    }

    @Test
    public void highlightColoursAndRoundsTheBackground() throws Exception {
        TextHighlightFragment panel = open("Highlight");
        ColorDelegate background = activity.textContainer.getDelegate();
        swatch(panel.colorRecycler, 3);
        // A swatch starts the highlight at alpha 0x28, or 40.
        assertEquals(0x28F44336, background.backgroundColor);
        panel.transparencySeekBar.setProgress(10);
        // Progress 10 is kept as the two-digit hex string "0A" and used as the alpha.
        assertEquals("0A", activity.highlightAlpha);
        assertEquals(0x0AF44336, background.backgroundColor);
        wheel(panel.colorPickerButton, true, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0x0AFF0000, background.backgroundColor);
        panel.transparencySeekBar.setProgress(200);
        // Progress 200 gives alpha 0xC8 on the wheel colour.
        assertEquals(0xC8FF0000, background.backgroundColor);
        panel.radiusSeekBar.setProgress(30);
        assertEquals(30, ((GradientDrawable) activity.textContainer.getBackground()).getCornerRadius(), 0.01f);
    }

    @Test
    public void spacingSetsLetterSpacingAndLineHeight() throws Exception {
        TextSpacingFragment panel = open("Spacing");
        panel.letterSpacingSeekBar.setProgress(20);
        // Progress 20 gives letter spacing 1.0 em.
        assertEquals(1.0f, text.getLetterSpacing(), 0.001f);
        panel.lineHeightSeekBar.setProgress(100);
        float density = activity.getResources().getDisplayMetrics().density;
        // Line-height progress is in dp. The extra spacing is that height in pixels minus the
        // font's own line spacing, so progress 100 gives (int)(100 * density) minus
        // getFontMetricsInt.
        assertEquals((int) (100 * density) - text.getPaint().getFontMetricsInt(null), text.getLineSpacingExtra(), 0.01f);
    }

    @Test
    public void outlineColourAndWidthAreDrawn() throws Exception {
        TextStrokeFragment panel = open("Stroke");
        swatch(panel.rvColorStroke, 3);
        panel.sbStrokeWidth.setProgress(60);
        // Width progress 60 gives a stroke width of 6.
        assertEquals(6, text.strokeWidth);
        Bitmap bitmap = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(bitmap));
        int outline = 0;
        // Counts pixels of exactly RED along the middle row, which shows the outline is drawn in
        // the swatch colour.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            outline += bitmap.getPixel(x, bitmap.getHeight() / 2) == RED ? 1 : 0;
        }
        assertTrue(outline > 0);
        wheel(panel.btnPickerColorStroke, true, AlertDialog.BUTTON_POSITIVE);
        assertEquals(WHEEL_RED, text.strokeColor);
        Screens.save(activity, "text-outlined");
    }
}
