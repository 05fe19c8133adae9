package editor.tune;

import android.content.Context;
import android.view.ViewGroup;

import b.n.c.c0;
import b.n.c.h0;
import b.n.c.m;

import app.photo.common.listener.TuneListener;

/**
 * Pager over the four tune pages; it acts as each page's host and holds the listener that leads
 * back to the editing activity.
 */
public class TunePagerAdapter extends h0 implements BrightnessFragment.BrightnessHost, ContrastFragment.ContrastHost, HueFragment.HueHost, SaturationFragment.SaturationHost {
    public TuneListener listener;
    public m[] rvFragments;

    public TunePagerAdapter(c0 fragmentManager, Context context, TuneListener listener) {
        super(fragmentManager);
        m brightnessFragment = new BrightnessFragment();
        ((BrightnessFragment) brightnessFragment).host = this;
        m contrastFragment = new ContrastFragment();
        ((ContrastFragment) contrastFragment).host = this;
        m hueFragment = new HueFragment();
        ((HueFragment) hueFragment).host = this;
        m saturationFragment = new SaturationFragment();
        ((SaturationFragment) saturationFragment).host = this;
        // Order here must match the titles in e: brightness, contrast, hue, saturation.
        this.rvFragments = new m[]{brightnessFragment, contrastFragment, hueFragment, saturationFragment};
        this.listener = listener;
    }

    public void h(ViewGroup container, int position, Object object) {
        super.h(container, position, object);
    }

    public CharSequence e(int position) {
        switch (position) {
            case 0:
                return "Brightness";
            case 1:
                return "Contrast";
            case 2:
                return "Hue";
            case 3:
                return "Saturation";
            default:
                // An empty title is returned for positions outside 0..3, which c never produces.
                return "";
        }
    }

    public m j(int position) {
        // Returns the same instances every time, so each page keeps the host set in the
        // constructor.
        return this.rvFragments[position];
    }

    public int c() {
        return this.rvFragments.length;
    }
}
