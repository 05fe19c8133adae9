/*
 * Edits one photo from the list passed in and saves the result to a new file. onCreate reads the
 * intent, decodes the photo into the editor view, opens the text dialog on a double tap, starts
 * the pulsing hint, and builds nine panels with this activity set as each panel's host, plus one
 * tab per panel. Tabs call showPanel, which swaps the panels inside a single container. The public
 * text methods store typeface, style and alpha in fields, so one change keeps the others. save
 * hides the item handles, draws the editor view at the photo's pixel size, writes a JPEG and
 * returns the list with that entry replaced.
 */
package com.melletix.photoeditor.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.discard.DiscardDialog;
import app.editor.core.FontEditor;
import app.editor.core.PhotoEditorCallback;
import app.editor.core.TextEditorCallback;
import app.editor.fragment.EmojiFragment;
import app.editor.fragment.TextColorFragment;
import app.editor.fragment.TextEditorDialog;
import app.editor.sticker.StickerTabFragment;
import app.editor.text.FontPickerFragment;
import app.editor.text.TextFormatFragment;
import app.editor.text.TextHighlightFragment;
import app.editor.text.TextSpacingFragment;
import app.editor.text.TextStrokeFragment;
import app.photo.common.view.ColorDelegate;
import app.photo.editor.callback.EditHost;
import app.photo.editor.callback.EditHostAlt;
import app.photo.editor.engine.EditorManager;
import app.photo.editor.engine.HideControlsRunnable;
import app.photo.editor.engine.PhotoEditorView;
import app.photo.editor.listener.EditorListener;

import com.melletix.photoeditor.view.RoundFrameLayout;
import com.melletix.photoeditor.view.StrokeTextView;
import com.melletix.photoslideshowwithmusic.R;
import com.slideshow.app.ui.BaseActivity;

import editor.tune.TuneFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Edits the photo at "POSITION" of "PHOTO": a text, stickers, emoji and the tune colours. Save
 * writes the edited photo to a new file and returns 115 with "AFTER", the list with that path
 * replaced; Back asks before the edits are dropped. Every panel's host is this activity.
 */
public class EditPhotoActivity extends BaseActivity implements View.OnClickListener,
        EmojiFragment.EmojiHost, StickerTabFragment.EditorCallback, TuneFragment.TuneHost,
        TextEditorDialog.TextEditorHost, EditorListener, TextEditorCallback, PhotoEditorCallback,
        FontEditor, EditHost, EditHostAlt {

    public String tag = "EditPhotoActivity";
    /**
     * The full list from the caller is kept so that save can return a copy with only the edited
     * entry changed.
     */
    public ArrayList<String> photos;
    /**
     * Index into photos; it defaults to 0 when the intent has no "POSITION".
     */
    public int position;
    /**
     * The decoded bitmap; save compares its width with the shown width to set the output scale.
     */
    public Bitmap photo;
    public PhotoEditorView photoEditorView;
    /**
     * Built only after photoEditorView is found, because its constructor reads the view's brush
     * layer.
     */
    public EditorManager editorManager;
    // items placed on the photo, at most 6
    public int addedItemCount;
    // tune values, -50..50
    public int brightness, saturation, contrast, hue;

    public View textLayer;
    public RoundFrameLayout textContainer;
    public StrokeTextView currentTextView;
    /**
     * Alpha from 0 to 255, placed in the top byte of every text colour by changeTextColor.
     */
    public int textAlpha = 255;
    /**
     * The typeface and style are kept apart so that changeTypeface keeps the style and
     * changeFontStyle keeps the font.
     */
    public Typeface typeface = Typeface.DEFAULT;
    public int textStyle = Typeface.NORMAL;
    /**
     * Stored so the chosen highlight colour is kept; the alpha used with it comes from
     * highlightAlpha.
     */
    public int highlightColor = Color.WHITE;
    // two hex digits
    public String highlightAlpha = "28";

    // the "double tap" hint, pulsing until the first text is entered
    public View hintView, hintArrow;
    public ValueAnimator hintAnimation;
    /**
     * save hides the whole text layer while textEditCount is 0.
     */
    public int hintCounter, hintPhase, textEditCount;

    /**
     * The names are in the same order as the panels array, because tab i is labelled panelNames[i]
     * and opens panels[i].
     */
    public String[] panelNames = {"Font", "Format", "Color", "Highlight", "Spacing", "Stroke", "Sticker", "Emoji", "Tune"};
    /**
     * Filled in onCreate; tab tags index into this array.
     */
    public Fragment[] panels;
    /**
     * Null until the first showPanel call, which is why showPanel checks it before hiding.
     */
    public Fragment shownPanel;
    public LinearLayout tabRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        // The list must hold at least position + 1 entries, because the photo is read by that
        // index just below.
        photos = getIntent().getStringArrayListExtra("PHOTO");
        position = getIntent().getIntExtra("POSITION", 0);
        photoEditorView = findViewById(R.id.photoEditorView);
        editorManager = new EditorManager(this, photoEditorView);
        // The photo is decoded at a reduced size and turned upright by loadPhoto before it is
        // shown.
        photo = loadPhoto(photos.get(position));
        photoEditorView.getSource().setImageBitmap(photo);

        textLayer = findViewById(R.id.textLayer);
        textContainer = findViewById(R.id.textContainer);
        currentTextView = findViewById(R.id.currentText);
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The dialog starts with the current text, so a double tap edits that text rather
                // than starting an empty one.
                TextEditorDialog dialog = new TextEditorDialog(EditPhotoActivity.this, currentTextView.getText().toString());
                dialog.textEditorHost = EditPhotoActivity.this;
                dialog.show();
                return true;
            }
        });
        textContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every event goes to the detector, including ACTION_DOWN, which it needs in order
                // to recognise a double tap.
                gestureDetector.onTouchEvent(event);
                // Returning true keeps the container as the target of the whole gesture, so the
                // second tap also reaches the detector.
                return true;
            }
        });

        hintView = findViewById(R.id.hintView);
        hintArrow = findViewById(R.id.hintArrow);
        final float density = getResources().getDisplayMetrics().density;
        // Runs from 0 to 1 in 600 ms and then back again, repeating until cancelled in onDestroy.
        hintAnimation = ValueAnimator.ofFloat(0f, 1f);
        hintAnimation.setDuration(600);
        hintAnimation.setRepeatCount(ValueAnimator.INFINITE);
        hintAnimation.setRepeatMode(ValueAnimator.REVERSE);
        hintAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // At the value 1 the arrow sits 8dp lower; with REVERSE it glides back up.
                hintArrow.setTranslationY(value * 8 * density);
                // The scale goes from 1 down to 0.5 as the value rises, so the hint shrinks while
                // the arrow drops.
                hintView.setScaleX(1 - value / 2);
                hintView.setScaleY(1 - value / 2);
            }
        });
        hintAnimation.start();

        // Panels that the fragment manager restored have no host; the ones built below take their place.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            // commitNow removes each restored panel at once, before the new ones are added below,
            // so the container never holds two copies.
            getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        }
        FontPickerFragment fontPicker = new FontPickerFragment();
        // Each panel receives this activity through a public field instead of arguments, so a
        // fresh instance is built here on every create.
        fontPicker.fontEditor = this;
        TextFormatFragment textFormat = new TextFormatFragment();
        textFormat.editorCallback = this;
        TextColorFragment textColor = new TextColorFragment();
        textColor.editor = this;
        TextHighlightFragment textHighlight = new TextHighlightFragment();
        textHighlight.editorListener = this;
        TextSpacingFragment textSpacing = new TextSpacingFragment();
        textSpacing.editHost = this;
        TextStrokeFragment textStroke = new TextStrokeFragment();
        textStroke.editHost = this;
        StickerTabFragment sticker = new StickerTabFragment();
        sticker.callback = this;
        EmojiFragment emoji = new EmojiFragment();
        emoji.emojiHost = this;
        TuneFragment tune = new TuneFragment();
        tune.host = this;
        panels = new Fragment[]{fontPicker, textFormat, textColor, textHighlight, textSpacing, textStroke, sticker, emoji, tune};

        tabRow = findViewById(R.id.tabRow);
        for (int i = 0; i < panels.length; i++) {
            TextView tab = new TextView(this, null, 0, R.style.EditorButton);
            tab.setText(panelNames[i]);
            // The tag is the panel index that onClick reads back.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Tabs are 48dp high and only as wide as their text.
            tabRow.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (48 * density)));
        }
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        // This must run after the tabs and panels exist, because showPanel reads both.
        showPanel(0);
    }

    @Override
    protected void onDestroy() {
        // the hint repeats forever and would keep the activity
        hintAnimation.cancel();
        // The animator is cancelled before super.onDestroy.
        super.onDestroy();
    }

    /**
     * Reads the photo upright, halved until its longer side is at most 2048 pixels.
     */
    public Bitmap loadPhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // For example, a 6000 by 4000 image gives 6000 > 2048 and then 3000 > 2048, so the loop
        // stops at a sample size of 4, which decodes to 1500 by 1000.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The first decode only read the size; this one decodes the pixels with the chosen sample
        // size.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        try {
            Matrix matrix = new Matrix();
            // getRotationDegrees reads the EXIF orientation, and the matrix turns the image
            // upright.
            matrix.postRotate(new ExifInterface(path).getRotationDegrees());
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            // If the EXIF data cannot be read, the bitmap is returned as decoded, without
            // rotation.
            return bitmap;
        }
    }

    /**
     * Shows the panel of that tab under the photo; the others keep their state hidden.
     */
    public void showPanel(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shownPanel != null) {
            transaction.hide(shownPanel);
        }
        shownPanel = panels[index];
        // A panel that was added earlier keeps its state and is only shown again; the first visit
        // adds it to the container.
        if (shownPanel.isAdded()) {
            transaction.show(shownPanel);
        } else {
            transaction.add(R.id.panelContainer, shownPanel);
        }
        // The commit runs at once, so isAdded is already correct on the next call.
        transaction.commitNow();
        // The chosen tab gets the icChecked colour and every other tab is set back to white.
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            ((TextView) tabRow.getChildAt(i)).setTextColor(i == index ? getResources().getColor(R.color.icChecked) : Color.WHITE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            onBackPressed();
        } else if (view.getId() == R.id.btnSave) {
            save();
        } else {
            // Any other clicked view is taken to be a tab, so it must carry an Integer tag.
            showPanel((Integer) view.getTag());
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called here, so Back does not finish the activity by itself.
        new DiscardDialog(this).show();
    }

    /**
     * Draws the photo as shown (tune colours, text, items without their handles) at the photo's
     * own size into a new JPEG and returns it in place of the edited photo.
     */
    public void save() {
        // The text layer is hidden before drawing so that it does not appear in the saved image.
        if (textEditCount == 0) {
            // only the hint is there, no text of the user's
            textLayer.setVisibility(View.INVISIBLE);
        }
        for (View item : editorManager.addedViews) {
            // Each handle is hidden right away instead of after the 2.5 s delay, so no handle is
            // drawn into the output.
            new HideControlsRunnable(editorManager, item.findViewById(R.id.imgPhotoEditorClose), item.findViewById(R.id.imgPhotoEditorAlign),
                    item.findViewById(R.id.imgPhotoEditorZoom), (FrameLayout) item.findViewById(R.id.frmBorder)).run();
        }
        // The editor view is measured to the source's shown size; for example, a 2000 pixel wide
        // photo shown 1000 wide gives a scale of 2, and a 1000 by 750 view becomes a 2000 by 1500
        // bitmap.
        float scale = (float) photo.getWidth() / photoEditorView.getSource().getWidth();
        Bitmap edited = Bitmap.createBitmap(Math.round(photoEditorView.getWidth() * scale),
                Math.round(photoEditorView.getHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(edited);
        // Scaling the canvas lets the view draw in its own coordinates while it fills the larger
        // bitmap.
        canvas.scale(scale, scale);
        photoEditorView.draw(canvas);
        // The timestamp makes each save a new file, so earlier files are not overwritten.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "edited_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            edited.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // On a write error the activity stays open and the result is not set.
            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show();
            return;
        }
        // A copy is made, so the caller's original list is left unchanged.
        ArrayList<String> after = new ArrayList<>(photos);
        after.set(position, file.getAbsolutePath());
        // The caller receives result code 115 with the updated list under the key "AFTER".
        setResult(115, new Intent().putStringArrayListExtra("AFTER", after));
        finish();
    }

    /** Text colour from a panel, keeping the text's transparency. */
    public void changeTextColor(int color) {
        // For example, color 0xFF123456 with textAlpha 128 gives 0x80123456: the incoming alpha is
        // dropped.
        currentTextView.setTextColor((color & 0xFFFFFF) | (textAlpha << 24));
    }

    /** Highlight: the text's background in that colour, with highlightAlpha. */
    public void changeColor(int color) {
        highlightColor = color;
        ColorDelegate delegate = textContainer.getDelegate();
        // The string is "#" followed by the two alpha digits and six RGB digits; for example,
        // color 0x123456 gives "#28123456".
        delegate.backgroundColor = Color.parseColor("#" + highlightAlpha + String.format("%06X", 0xFFFFFF & color));
        // apply redraws the text container's rounded background with the new fill.
        delegate.apply();
    }

    /** 1 bold and italic, 2 bold, 3 italic, 4 normal, 5 all caps on, 6 all caps off. */
    public void changeFontStyle(int style) {
        // Values 5 and 6 only switch all caps on or off, and the stored style stays as it is.
        if (style >= 5) {
            currentTextView.setAllCaps(style == 5);
        } else {
            // Styles 1 to 4 map to this array at style minus 1; for example, 2 gives BOLD.
            textStyle = new int[]{Typeface.BOLD_ITALIC, Typeface.BOLD, Typeface.ITALIC, Typeface.NORMAL}[style - 1];
            currentTextView.setTypeface(typeface, textStyle);
        }
    }

    /** 1 left, 2 centre, 3 right. */
    public void onTextAlignment(int alignment) {
        // The alignment must be 1, 2 or 3; for example, 2 gives CENTER_HORIZONTAL.
        currentTextView.setGravity(new int[]{Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT}[alignment - 1]);
    }

    /** The font picked in FontPickerFragment, a file in assets/font; the style stays. */
    public void changeTypeface(String fontFileName) {
        typeface = Typeface.createFromAsset(getAssets(), "font/" + fontFileName);
        // textStyle is reused here, so bold or italic stays after a font change.
        currentTextView.setTypeface(typeface, textStyle);
    }
}
