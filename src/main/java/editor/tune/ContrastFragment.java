/*
 * Shows one tune page whose seek bar sets the photo's contrast. The progress minus 50 is shown in
 * the label and stored as the activity's contrast. A single colour filter is then rebuilt from the
 * activity's brightness, saturation, contrast and hue and set on the source image. The activity is
 * reached through the pager adapter, the tune fragment's listener and that fragment's host.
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

public class ContrastFragment extends Fragment {
    public ContrastHost host;
    public CustomSeekBar tuneSeekBar;
    public TextView tvTuneProgress;

    public interface ContrastHost {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tune_seekbar, container, false);
        this.tuneSeekBar = (CustomSeekBar) view.findViewById(R.id.seekbar_tune);
        this.tvTuneProgress = (TextView) view.findViewById(R.id.tvTuneProgress);
        this.tuneSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar's midpoint 50 is neutral; progress 20 gives -30 and progress 70 gives
                // 20.
                int percentValue = progress - 50;
                ContrastFragment.this.tvTuneProgress.setText(String.valueOf(percentValue));
                // When host is null, only the label changes.
                if (ContrastFragment.this.host != null) {
                    ((EditPhotoActivity) ((TuneFragment.TuneListenerImpl) ((TunePagerAdapter) ContrastFragment.this.host).listener).outer.host).contrast = percentValue;
                    EditPhotoActivity activity = (EditPhotoActivity) ((TuneFragment.TuneListenerImpl) ((TunePagerAdapter) ContrastFragment.this.host).listener).outer.host;
                    // All four stored values go into one filter, so the other sliders' adjustments
                    // survive this change.
                    activity.photoEditorView.getSource().setColorFilter(FilterHelper.createColorFilter(activity.brightness, activity.saturation, activity.contrast, activity.hue));
                }
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }


}
