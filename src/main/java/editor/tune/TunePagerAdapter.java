/*
 * Supplies the four tune pages to the pager, with their tab titles. The constructor creates each
 * page once, sets itself as that page's host, and keeps the listener that the pages cast back to
 * the tune fragment. getItem returns those same instances rather than new ones, and getCount
 * follows the array length, so the array order and the titles must stay in step.
 */
package editor.tune;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import app.photo.common.listener.TuneListener;

public class TunePagerAdapter extends FragmentPagerAdapter implements BrightnessFragment.BrightnessHost, ContrastFragment.ContrastHost, HueFragment.HueHost, SaturationFragment.SaturationHost {
    public TuneListener listener;
    public Fragment[] fragments;

    public TunePagerAdapter(FragmentManager fragmentManager, Context context, TuneListener listener) {
        super(fragmentManager);
        BrightnessFragment brightnessFragment = new BrightnessFragment();
        brightnessFragment.host = this;
        ContrastFragment contrastFragment = new ContrastFragment();
        contrastFragment.host = this;
        HueFragment hueFragment = new HueFragment();
        hueFragment.host = this;
        SaturationFragment saturationFragment = new SaturationFragment();
        saturationFragment.host = this;
        // Order here must match the titles in getPageTitle: brightness, contrast, hue, saturation.
        this.fragments = new Fragment[]{brightnessFragment, contrastFragment, hueFragment, saturationFragment};
        this.listener = listener;
    }

    /**
     * This only delegates; in FragmentPagerAdapter the superclass detaches the page's fragment
     * instead of removing it.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public CharSequence getPageTitle(int position) {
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
                // An empty title is returned for positions outside 0..3, which getCount never produces.
                return "";
        }
    }

    /**
     * The pager asks only for positions 0..getCount()-1. The prebuilt instance is returned, so
     * each page's host stays set.
     */
    public Fragment getItem(int position) {
        return this.fragments[position];
    }

    /**
     * This returns 4, the length of the array filled in the constructor.
     */
    public int getCount() {
        return this.fragments.length;
    }
}
