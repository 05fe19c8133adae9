/*
 * Builds a panel of two seek bars that change the spacing of the text being edited. Each listener
 * casts editHost to EditPhotoActivity and writes straight to its currentTextView, so editHost must
 * be set, and must be that activity, before the user drags. While editHost is null the bars still
 * move but the text does not change.
 */
package app.editor.text;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melletix.photoeditor.activity.EditPhotoActivity;
import com.melletix.photoslideshowwithmusic.R;

import app.photo.editor.callback.EditHost;

public class TextSpacingFragment extends Fragment {
    public EditHost editHost;
    public SeekBar letterSpacingSeekBar;
    public SeekBar lineHeightSeekBar;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_spacing, container, false);
        this.letterSpacingSeekBar = (SeekBar) view.findViewById(R.id.sbLetterSpacing);
        this.lineHeightSeekBar = (SeekBar) view.findViewById(R.id.sbLineHeight);
        // Letter spacing is progress * 0.5 / 10 ems, so the range 0..90 maps to 0..4.5 ems; for
        // example, progress 20 gives 1.0.
        this.letterSpacingSeekBar.setMax(90);
        this.letterSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (TextSpacingFragment.this.editHost != null) {
                    ((EditPhotoActivity) TextSpacingFragment.this.editHost).currentTextView.setLetterSpacing((((float) progress) * 0.5f) / 10.0f);
                }
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Line height is read in dp over 0..250.
        this.lineHeightSeekBar.setMax(250);
        this.lineHeightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (TextSpacingFragment.this.editHost != null) {
                    EditPhotoActivity editPhotoAtiviity = (EditPhotoActivity) TextSpacingFragment.this.editHost;
                    // Example at 160 dpi, where the scale is 1: progress 40 gives 40 px. If the
                    // font's line height is 30 px, 10 px of extra spacing is added with multiplier
                    // 1. A progress below the font's height gives a negative extra and pulls the
                    // lines closer.
                    TextView textView = editPhotoAtiviity.currentTextView;
                    // progress is taken as dp; the font's own line height is subtracted to get the extra spacing
                    textView.setLineSpacing((float) (((int) (((float) progress) * (((float) editPhotoAtiviity.getResources().getDisplayMetrics().densityDpi) / 160.0f))) - textView.getPaint().getFontMetricsInt(null)), 1.0f);
                }
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }

}
