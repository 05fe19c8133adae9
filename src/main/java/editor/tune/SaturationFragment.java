/*
 * Shows one tune page whose seek bar sets the photo's saturation. Each move shows progress minus
 * 50 and stores it as the activity's saturation. It then sets a colour filter on the source image
 * built from the activity's brightness, saturation, contrast and hue together. There is no null
 * check on host, so the page relies on the pager adapter having assigned it before the bar can
 * move.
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

public class SaturationFragment extends Fragment {
    public SaturationHost host;
    public CustomSeekBar tuneSeekBar;
    public TextView tvTuneProgress;

    public interface SaturationHost {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tune_seekbar, container, false);
        this.tuneSeekBar = (CustomSeekBar) view.findViewById(R.id.seekbar_tune);
        this.tvTuneProgress = (TextView) view.findViewById(R.id.tvTuneProgress);
        this.tuneSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The value is signed around the midpoint; for example, progress 10 gives -40.
                int percentValue = progress - 50;
                SaturationFragment.this.tvTuneProgress.setText(String.valueOf(percentValue));
                // The activity is found through the adapter's listener, which wraps the tune
                // fragment.
                EditPhotoActivity activity = (EditPhotoActivity) ((TuneFragment.TuneListenerImpl) ((TunePagerAdapter) SaturationFragment.this.host).listener).outer.host;
                activity.saturation = percentValue;
                // Rebuilding the filter from all four fields keeps the values set on the other
                // tune pages.
                activity.photoEditorView.getSource().setColorFilter(FilterHelper.createColorFilter(activity.brightness, activity.saturation, activity.contrast, activity.hue));
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }


}
