/*
 * Panel for the color of the text view being edited in EditPhotoActivity, made of a horizontal
 * strip of preset colors, a color-wheel dialog and a transparency slider. Preset picks arrive
 * through onColorSelected and wheel picks through the dialog's OK callback, and both call
 * changeTextColor on the host. Only wheel picks also recolor the picker button. The slider writes
 * its value to the activity's textAlpha and straight into the current text view's colors. Each
 * action goes through the editor field and is skipped while it is null.
 */
package app.editor.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.common.view.ColorDelegate;
import app.photo.editor.adapter.ColorAdapter;
import app.photo.editor.listener.EditorListener;

import androidx.fragment.app.Fragment;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;

import com.melletix.photoeditor.activity.EditPhotoActivity;
import com.melletix.photoeditor.view.RoundFrameLayout;
import com.melletix.photoslideshowwithmusic.R;

public class TextColorFragment extends Fragment implements ColorAdapter.ColorSelectListener {

    public RecyclerView colorRecycler;
    /**
     * Set from outside this class; every use casts it to EditPhotoActivity, so another
     * EditorListener implementation would throw ClassCastException.
     */
    public EditorListener editor;
    public SeekBar transparencySeekBar;
    public RoundFrameLayout colorPickerButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_text_color, container, false);

        transparencySeekBar = view.findViewById(R.id.sbTranparencyText);
        colorRecycler = view.findViewById(R.id.recycler_color_text);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's items change.
        colorRecycler.setHasFixedSize(true);

        colorRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // This fragment is the adapter's ColorSelectListener, so preset taps land in
        // onColorSelected.
        ColorAdapter adapter = new ColorAdapter(getActivity(), this);
        colorRecycler.setAdapter(adapter);

        colorPickerButton = view.findViewById(R.id.btn_picker_color_text);
        colorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder colorPickerDialog = new ColorPickerDialogBuilder(getActivity());
                colorPickerDialog.builder.setTitle("Select color");
                colorPickerDialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorPickerDialog.colorPickerView.setDensity(12);

                ColorPickerClickListener colorSelectCallback = new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        if (editor != null) {
                            ((EditPhotoActivity) editor).changeTextColor(selectedColor);

                            // Show the picked color on the picker button and mark it as checked
                            ColorDelegate delegate = colorPickerButton.getDelegate();
                            delegate.backgroundColor = selectedColor;
                            delegate.apply();
                            ColorDelegate checkedDelegate = colorPickerButton.getDelegate();
                            checkedDelegate.strokeColor = getResources().getColor(R.color.icChecked);
                            checkedDelegate.apply();
                        }
                    }
                };

                // OK and Cancel are set on the alert builder before the
                // dialog is created; the negative listener only closes it.
                AlertDialog.Builder alertBuilder = colorPickerDialog.builder;
                // PositiveButtonListener gets both the builder and this callback, which ties the
                // OK button to colorSelectCallback.
                PositiveButtonListener positiveListener = new PositiveButtonListener(colorPickerDialog, colorSelectCallback);
                alertBuilder.setPositiveButton("OK", positiveListener);
                DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                };
                alertBuilder.setNegativeButton("Cancel", negativeListener);
                colorPickerDialog.build().show();

            }
        });

        // The range 0 to 255 matches one byte of alpha, and starting at 255 means fully opaque
        // text.
        transparencySeekBar.setMax(255);
        transparencySeekBar.setProgress(255);
        transparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (editor != null) {
                    EditPhotoActivity activity = (EditPhotoActivity) editor;
                    // The value is kept on the activity as well as applied to the text view below.
                    activity.textAlpha = progress;
                    TextView textView = activity.currentTextView;
                    // withAlpha keeps each color in the state list and swaps only its alpha; for
                    // example, progress 128 gives 128 of 255, about half opaque. currentTextView
                    // must be set, or this throws NullPointerException.
                    textView.setTextColor(textView.getTextColors().withAlpha(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }

    @Override
    public void onColorSelected(int colorCode) {
        if (editor != null) {
            ((EditPhotoActivity) editor).changeTextColor(colorCode);
        }
    }
}
