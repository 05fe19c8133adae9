/*
 * Shows one tune page whose seek bar sets the photo's hue. Each move stores progress minus 50 as
 * the activity's hue and then replaces the source image's colour filter with one built from all
 * four tune values. Unlike the brightness and contrast pages, this listener has no null check, so
 * host must already be set to a TunePagerAdapter whose listener's fragment has an
 * EditPhotoActivity host.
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

public class HueFragment extends Fragment {
    public HueHost host;
    public CustomSeekBar tuneSeekBar;
    public TextView tvTuneProgress;

    public interface HueHost {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tune_seekbar, container, false);
        this.tuneSeekBar = (CustomSeekBar) view.findViewById(R.id.seekbar_tune);
        this.tvTuneProgress = (TextView) view.findViewById(R.id.tvTuneProgress);
        this.tuneSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Subtracting 50 centres the value, so progress 50 means no shift; for example,
                // progress 65 gives 15.
                int percentValue = progress - 50;
                HueFragment.this.tvTuneProgress.setText(String.valueOf(percentValue));
                // The host is set when the pager adapter creates this page.
                EditPhotoActivity activity = (EditPhotoActivity) ((TuneFragment.TuneListenerImpl) ((TunePagerAdapter) HueFragment.this.host).listener).outer.host;
                activity.hue = percentValue;
                // The filter combines the stored brightness, saturation and contrast with the new
                // hue, so the earlier adjustments stay applied.
                activity.photoEditorView.getSource().setColorFilter(FilterHelper.createColorFilter(activity.brightness, activity.saturation, activity.contrast, activity.hue));
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }


}
