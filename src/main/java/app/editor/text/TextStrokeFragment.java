/*
 * Builds a panel for the outline of the text being edited: a horizontal row of preset colours, a
 * button that opens a colour-wheel dialog, and a seek bar for outline width. A preset pick arrives
 * through onColorSelected and a wheel pick through the dialog's OK button. Both set the stroke
 * colour on the host activity's currentTextView, but only the wheel path also recolours the picker
 * button. Each path casts editHost to EditPhotoActivity and does nothing while it is null, so the
 * host must be set before the user interacts.
 */
package app.editor.text;

import android.content.DialogInterface;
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

import app.photo.common.view.ColorDelegate;
import app.photo.editor.adapter.ColorAdapter;
import app.photo.editor.callback.EditHostAlt;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;
import com.melletix.photoeditor.activity.EditPhotoActivity;
import com.melletix.photoeditor.view.RoundFrameLayout;
import com.melletix.photoslideshowwithmusic.R;

public class TextStrokeFragment extends Fragment implements ColorAdapter.ColorSelectListener {
    public EditHostAlt editHost;
    public RecyclerView rvColorStroke;
    public RoundFrameLayout btnPickerColorStroke;
    public SeekBar sbStrokeWidth;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_stroke, container, false);
        this.rvColorStroke = (RecyclerView) view.findViewById(R.id.recycler_color_stroke);
        this.sbStrokeWidth = (SeekBar) view.findViewById(R.id.sb_stroke_width);
        this.btnPickerColorStroke = (RoundFrameLayout) view.findViewById(R.id.btn_picker_color_stroke);
        this.rvColorStroke.setHasFixedSize(true);
        this.rvColorStroke.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // The adapter is given this fragment as its ColorSelectListener, so a tap on a preset
        // colour calls onColorSelected.
        this.rvColorStroke.setAdapter(new ColorAdapter(getActivity(), this));
        // A new dialog is built on every click, so no picker state carries over between openings.
        this.btnPickerColorStroke.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FragmentActivity activity = TextStrokeFragment.this.getActivity();
                ColorPickerDialogBuilder colorPickerDialog = new ColorPickerDialogBuilder(activity);
                colorPickerDialog.builder.setTitle("Select color");
                // The flower wheel style and the density setting only change how the wheel is
                // drawn; the colour handed back is still a single int.
                colorPickerDialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorPickerDialog.colorPickerView.setDensity(12);
                ColorPickerClickListener colorSelectCallback = new ColorPickerClickListener() {
                    public void onClick(DialogInterface dialogInterface, int selectColor, Integer[] allColors) {
                        // A null editHost makes OK a no-op: neither the text nor the button
                        // changes.
                        if (TextStrokeFragment.this.editHost != null) {
                            ((EditPhotoActivity) TextStrokeFragment.this.editHost).currentTextView.setStrokeColor(selectColor);
                            // The button's fill takes the picked colour, and then its border is
                            // set to the icChecked colour. apply is called after each change so
                            // the delegate redraws with the new values.
                            TextStrokeFragment.this.btnPickerColorStroke.getDelegate().backgroundColor = selectColor;
                            TextStrokeFragment.this.btnPickerColorStroke.getDelegate().apply();
                            ColorDelegate targetDelegate = TextStrokeFragment.this.btnPickerColorStroke.getDelegate();
                            targetDelegate.strokeColor = TextStrokeFragment.this.getResources().getColor(R.color.icChecked);
                            targetDelegate.apply();
                        }
                    }
                };
                AlertDialog.Builder dialogBuilder = colorPickerDialog.builder;
                // the positive button hands the picked colour to the callback above
                PositiveButtonListener positiveListener = new PositiveButtonListener(colorPickerDialog, colorSelectCallback);
                dialogBuilder.setPositiveButton("OK", positiveListener);
                // Cancel only closes the dialog; the text keeps its current stroke colour.
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                };
                dialogBuilder.setNegativeButton("Cancel", cancelListener);
                colorPickerDialog.build().show();
            }
        });
        // The width bar runs 0..200 and starts at 0 whenever the view is created.
        this.sbStrokeWidth.setMax(200);
        this.sbStrokeWidth.setProgress(0);
        this.sbStrokeWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division turns progress into whole steps 0..20: progress 0..9 gives 0,
                // 15 gives 1, and 200 gives 20.
                if (TextStrokeFragment.this.editHost != null) {
                    ((EditPhotoActivity) TextStrokeFragment.this.editHost).currentTextView.setStrokeWidth(progress / 10);
                }
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }

    /**
     * Called by the colour adapter when a preset is tapped. Unlike the wheel path, it leaves the
     * picker button's fill and border unchanged.
     */
    @Override
    public void onColorSelected(int color) {
        if (this.editHost != null) {
            ((EditPhotoActivity) this.editHost).currentTextView.setStrokeColor(color);
        }
    }


}
