/*
 * Hosts the image tune panel: a tab strip over a pager whose four pages each adjust one colour
 * property. The pager adapter is given a listener that wraps this fragment, and the pages use it
 * to reach host, which they cast to the editing activity. host must therefore be set before any
 * page's bar moves.
 */
package editor.tune;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;

import app.photo.common.listener.TuneListener;

import com.google.android.material.tabs.TabLayout;
import com.melletix.photoslideshowwithmusic.R;

public class TuneFragment extends Fragment {
    public TuneHost host;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public interface TuneHost {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_tune, container, false);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tablayoutTune);
        this.viewPager = (ViewPager) view.findViewById(R.id.viewpagerTune);
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        this.viewPager.setAdapter(new TunePagerAdapter(getChildFragmentManager(), getActivity(), new TuneListenerImpl(this)));
        // With four pages, a limit of 4 keeps every page created, so switching tabs does not
        // rebuild a page or reset its bar.
        this.viewPager.setOffscreenPageLimit(4);
        // The tab labels come from the adapter's getPageTitle.
        this.tabLayout.setupWithViewPager(this.viewPager);
        return view;
    }

    // Listener given to the pager; it keeps this fragment so the tune pages can reach its host.
    static class TuneListenerImpl implements TuneListener {
        final TuneFragment outer;

        TuneListenerImpl(TuneFragment outer) {
            this.outer = outer;
        }
    }

}
