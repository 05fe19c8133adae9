/*
 * Shows one tune page whose seek bar sets the photo's brightness. The progress is centred by
 * subtracting 50, shown in the label, and stored on the editing activity. The four tune values
 * held there are then combined into one colour filter on the source image, so moving this bar
 * keeps the other three adjustments. The activity is reached by casting host to the pager adapter,
 * its listener to the tune fragment's listener, and that fragment's host to EditPhotoActivity.
 */
package editor.tune;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.photo.common.filter.FilterHelper;

import com.melletix.photoeditor.activity.EditPhotoActivity;
import com.melletix.photoslideshowwithmusic.R;
import com.melletix.photoslideshowwithmusic.view.CustomSeekBar;

public class BrightnessFragment extends Fragment {
    public BrightnessHost host;
    public CustomSeekBar tuneSeekBar;
    public TextView tvTuneProgress;

    public interface BrightnessHost {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tune_seekbar, container, false);
        this.tuneSeekBar = (CustomSeekBar) view.findViewById(R.id.seekbar_tune);
        this.tvTuneProgress = (TextView) view.findViewById(R.id.tvTuneProgress);
        this.tuneSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the signed offset from the midpoint; for example, progress 80
                // shows 30 and progress 50 shows 0.
                BrightnessFragment.this.tvTuneProgress.setText(String.valueOf(progress - 50));
                // With no host, only the label updates and the image is left as it was.
                if (BrightnessFragment.this.host != null) {
                    // the pager's listener leads back to the tune fragment, whose host is the editing activity
                    ((EditPhotoActivity) ((TuneFragment.TuneListenerImpl) ((TunePagerAdapter) BrightnessFragment.this.host).listener).outer.host).brightness = progress - 50;
                    EditPhotoActivity activity = (EditPhotoActivity) ((TuneFragment.TuneListenerImpl) ((TunePagerAdapter) BrightnessFragment.this.host).listener).outer.host;
                    // The filter is rebuilt from all four fields, so this bar's change is applied
                    // on top of the saved contrast, saturation and hue.
                    activity.photoEditorView.getSource().setColorFilter(FilterHelper.createColorFilter(activity.brightness, activity.saturation, activity.contrast, activity.hue));
                }
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }


}
