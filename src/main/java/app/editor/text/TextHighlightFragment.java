/*
 * Controls the highlight box behind the edited text: its color, transparency and corner radius,
 * plus a full color-picker dialog. The transparency slider turns its 0–255 value into a two-digit
 * hex alpha and stores it on the host. It then rebuilds the container's background as #AARRGGBB
 * from that alpha and the host's highlightColor. The radius slider, swatch taps and picker result
 * go straight to the host. All host calls go through editorListener cast to EditPhotoActivity and
 * are skipped while it is null.
 */
package app.editor.text;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.photo.editor.adapter.ColorAdapter;
import app.editor.core.PhotoEditorCallback;
import app.photo.common.view.ColorDelegate;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;
import com.melletix.photoeditor.activity.EditPhotoActivity;
import com.melletix.photoeditor.view.RoundFrameLayout;
import com.melletix.photoslideshowwithmusic.R;

public class TextHighlightFragment extends Fragment implements ColorAdapter.ColorSelectListener {

    public RecyclerView colorRecycler;
    public PhotoEditorCallback editorListener;
    public android.widget.SeekBar transparencySeekBar;
    /**
     * Two-digit hex alpha holding the last value the slider produced; it stays at "28" until the
     * slider first moves.
     */
    public String hexAlpha = "28";

    public SeekBar radiusSeekBar;
    public RoundFrameLayout colorPickerButton;

    public TextHighlightFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_highlight, container, false);

        transparencySeekBar = view.findViewById(R.id.sbTranparencyHighlight);

        radiusSeekBar = view.findViewById(R.id.sbRadius);

        colorRecycler = view.findViewById(R.id.recycler_color_highlight);
        colorRecycler.setHasFixedSize(true);
        colorRecycler.setLayoutManager(
                new LinearLayoutManager(
                        getActivity(),
                        LinearLayoutManager.HORIZONTAL, false));

        FragmentActivity activity = getActivity();
        ColorAdapter adapter = new ColorAdapter(activity, this);
        colorRecycler.setAdapter(adapter);

        // Progress and max are set before the listener is attached, so creating the view does not
        // reset the highlight.
        transparencySeekBar.setProgress(0);
        transparencySeekBar.setMax(255);
        transparencySeekBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                // Values below 16 need a leading zero to stay two digits, and the switch supplies
                // it; e.g. 10 gives "0A".
                if (progress < 16) {
                    switch (progress) {
                        case 0:
                            hexAlpha = "00";
                            break;
                        case 1:
                            hexAlpha = "01";
                            break;
                        case 2:
                            hexAlpha = "02";
                            break;
                        case 3:
                            hexAlpha = "03";
                            break;
                        case 4:
                            hexAlpha = "04";
                            break;
                        case 5:
                            hexAlpha = "05";
                            break;
                        case 6:
                            hexAlpha = "06";
                            break;
                        case 7:
                            hexAlpha = "07";
                            break;
                        case 8:
                            hexAlpha = "08";
                            break;
                        case 9:
                            hexAlpha = "09";
                            break;
                        case 10:
                            hexAlpha = "0A";
                            break;
                        case 11:
                            hexAlpha = "0B";
                            break;
                        case 12:
                            hexAlpha = "0C";
                            break;
                        case 13:
                            hexAlpha = "0D";
                            break;
                        case 14:
                            hexAlpha = "0E";
                            break;
                        case 15:
                            hexAlpha = "0F";
                    }
                } else
                    hexAlpha = Integer.toHexString(progress);

                if (editorListener != null) {
                    EditPhotoActivity editActivity = (EditPhotoActivity) editorListener;
                    // Masking keeps only the RGB bits of highlightColor, and %06X zero-pads them
                    // to six digits, so the alpha comes only from the slider. E.g. highlightColor
                    // 0xFF3366FF at progress 128 gives "#803366FF".
                    String colorHex = String.format("%06X", 0xFFFFFF & editActivity.highlightColor);
                    // Stored on the host first; the parsed string then reads the alpha back from
                    // there.
                    editActivity.highlightAlpha = hexAlpha;
                    ColorDelegate delegate = editActivity.textContainer.getDelegate();
                    delegate.backgroundColor = Color.parseColor("#" + editActivity.highlightAlpha + colorHex);
                    delegate.apply();
                }
            }
        });

        radiusSeekBar.setMax(100);
        radiusSeekBar.setProgress(0);
        radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider's 0 to 100 progress is passed as the radius unchanged.
                if (editorListener != null) {
                    ((EditPhotoActivity) editorListener).textContainer.getDelegate().setCornerRadius(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        colorPickerButton = view.findViewById(R.id.btn_picker_color_highlight);
        colorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickColor();
            }
        });

        return view;
    }

    @Override
    public void onColorSelected(int colorCode) {
        // Swatch taps from ColorAdapter arrive here and change the color through the host without
        // changing how the picker button looks.
        if (editorListener != null)
            ((EditPhotoActivity) editorListener).changeColor(colorCode);
    }

    /**
     * Builds and shows a flower-style color wheel dialog. Only OK applies a color; Cancel's
     * listener is empty, so that button just closes the dialog.
     */
    private void pickColor() {
        FragmentActivity activity = getActivity();

        //add basic dialog
        ColorPickerDialogBuilder colorPickerDialog = new ColorPickerDialogBuilder(activity);

        //set title of dialog
        colorPickerDialog.builder.setTitle("Select color");

        //set picker style
        colorPickerDialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);

        //editing the wheel value
        colorPickerDialog.colorPickerView.setDensity(12);

        //set listener on ok and cancel button click
        ColorPickerClickListener colorSelectCallback = new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int color, Integer[] selectedColorsArray) {
                // With no editorListener the picked color is discarded and the button keeps its
                // old look.
                if (editorListener != null) {
                    ((EditPhotoActivity) editorListener).changeColor(color);
                    // The button is repainted with the chosen color and given the icChecked stroke
                    // color, so it displays the color just picked.
                    ColorDelegate colorDelegate = colorPickerButton.getDelegate();
                    colorDelegate.backgroundColor = color;
                    colorDelegate.apply();

                    ColorDelegate colorDelegate1 = colorPickerButton.getDelegate();
                    colorDelegate1.strokeColor = getResources().getColor(R.color.icChecked);
                    colorDelegate1.apply();
                }
            }
        };
        AlertDialog.Builder alertBuilder = colorPickerDialog.builder;
        PositiveButtonListener positiveListener = new PositiveButtonListener(colorPickerDialog, colorSelectCallback);
        alertBuilder.setPositiveButton("OK", positiveListener);
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        alertBuilder.setNegativeButton("Cancel", negativeListener);

        //create and show the dialog
        colorPickerDialog.build().show();
    }
}
