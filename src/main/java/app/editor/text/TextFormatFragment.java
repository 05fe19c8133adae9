/*
 * Binds the text formatting panel to the text currently being edited: alignment buttons, bold,
 * italic and all-caps toggles, and size and padding sliders. Each control's listener turns its
 * state into a call on the host, reached through editorCallback cast to EditPhotoActivity. While
 * editorCallback is null, every control changes only its own view. Bold and italic are sent as one
 * combined style code, so each of those two listeners reads the other toggle's state to choose the
 * code.
 */
package app.editor.text;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.editor.core.TextEditorCallback;
import com.melletix.photoeditor.activity.EditPhotoActivity;
import com.melletix.photoeditor.view.ToggleImageButton;
import com.melletix.photoslideshowwithmusic.R;

public class TextFormatFragment
        extends Fragment implements View.OnClickListener {

    public ToggleImageButton boldButton, italicButton, allCapsButton;
    public ImageView alignLeftButton, alignRightButton, alignCenterButton;
    public SeekBar textSizeSeekBar, paddingSeekBar;
    /**
     * Must be an EditPhotoActivity once set, because every listener casts it without checking the
     * type.
     */
    public TextEditorCallback editorCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_format, container, false);

        alignLeftButton = view.findViewById(R.id.btn_align_left);
        alignCenterButton = view.findViewById(R.id.btn_align_center);
        alignRightButton = view.findViewById(R.id.btn_align_right);

        alignLeftButton.setOnClickListener(this);
        alignRightButton.setOnClickListener(this);
        alignCenterButton.setOnClickListener(this);

        boldButton = view.findViewById(R.id.btn_bold);
        italicButton = view.findViewById(R.id.btn_italic);
        allCapsButton = view.findViewById(R.id.btn_all_caps);

        textSizeSeekBar = view.findViewById(R.id.seebar_text_size);
        // Range 0 to 60 with a starting value of 15. The progress is set before the listener is
        // attached, so the initial value is not pushed to the editor.
        textSizeSeekBar.setMax(60);
        textSizeSeekBar.setProgress(15);

        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so programmatic progress changes also resize the
                // current text.
                if (editorCallback != null) {
                    EditPhotoActivity activity = (EditPhotoActivity) editorCallback;
                    activity.currentTextView.setTextSize(progress);
                    Log.d(activity.tag, "onTextSize " + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        paddingSeekBar = view.findViewById(R.id.sbPadding);
        paddingSeekBar.setMax(100);
        // Same pattern with range 0 to 100 and default 5, set before the listener so it is not
        // applied when the view is created.
        paddingSeekBar.setProgress(5);
        paddingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The one slider value is applied to all four sides; e.g. progress 20 pads each
                // edge by 20.
                if (editorCallback != null) {
                    ((EditPhotoActivity) editorCallback).textContainer.setPadding(progress, progress, progress, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // style codes: 1 = bold and italic, 2 = bold only, 3 = italic only, 4 = neither
        boldButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (editorCallback == null) {
                    return;
                }

                // Reads the italic toggle's current state to combine with the new bold state; e.g.
                // with italic on, switching bold off sends 3.
                if (italicButton.isChecked()) {
                    if (isChecked)
                        ((EditPhotoActivity) editorCallback).changeFontStyle(1);
                    else
                        ((EditPhotoActivity) editorCallback).changeFontStyle(3);
                } else {
                    if (isChecked)
                        ((EditPhotoActivity) editorCallback).changeFontStyle(2);
                    else
                        ((EditPhotoActivity) editorCallback).changeFontStyle(4);
                }
            }
        });

        italicButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (editorCallback == null) {
                    return;
                }

                // Mirrors the bold listener: with bold on, switching italic off sends 2 rather
                // than 4.
                if (boldButton.isChecked()) {
                    if (isChecked)
                        ((EditPhotoActivity) editorCallback).changeFontStyle(1);
                    else
                        ((EditPhotoActivity) editorCallback).changeFontStyle(2);
                } else {
                    // Bold is off in this branch, so switching italic on sends 3 and switching it
                    // off sends 4.
                    if (isChecked) {
                        if (!boldButton.isChecked())
                            ((EditPhotoActivity) editorCallback).changeFontStyle(3);
                    } else if (!boldButton.isChecked())
                        ((EditPhotoActivity) editorCallback).changeFontStyle(4);
                }
            }
        });

        // style codes: 5 = all caps on, 6 = all caps off
        allCapsButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (editorCallback == null) {
                    return;
                }

                // All caps uses its own pair of codes, independent of the bold and italic state.
                if (isChecked) {
                    ((EditPhotoActivity) editorCallback).changeFontStyle(5);
                } else {
                    ((EditPhotoActivity) editorCallback).changeFontStyle(6);
                }

            }
        });


        return view;
    }

    @Override
    public void onClick(View v) {
        if (editorCallback == null) {
            return;
        }

        // Alignment codes are left 1, center 2 and right 3; clicks from any other view id are
        // ignored.
        switch (v.getId()) {
            case R.id.btn_align_left:
                ((EditPhotoActivity) editorCallback).onTextAlignment(1);
                break;
            case R.id.btn_align_right:
                ((EditPhotoActivity) editorCallback).onTextAlignment(3);
                break;
            case R.id.btn_align_center:
                ((EditPhotoActivity) editorCallback).onTextAlignment(2);
                break;
        }
    }
}
