/*
 * Supplies the nine sticker category pages to a ViewPager and acts as the StickerListener for all
 * of them. The constructor builds one fragment per category, points each one's listener at this
 * adapter and stores them in fragments. getItem hands those instances out, and instantiateItem
 * rewires the listener on whatever fragment comes back. A pick runs from the fragment to
 * addStickerToEditor to StickerPageListener.onStickerPicked, so the owner of this adapter receives
 * the drawable id.
 */
package app.editor.sticker;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import app.editor.common.listener.StickerListener;

public class StickerPagerAdapter extends FragmentPagerAdapter implements StickerListener {
    /**
     * The index order here must match categoryNames, since getPageTitle reads titles by the same
     * position.
     */
    public Fragment[] fragments;
    /**
     * Title text per page: the heart fragment sits under Love, the fun fragment under Funny, and
     * Travel labels the beach fragment.
     */
    public String[] categoryNames = {"Birthday", "Baby", "Love", "Wedding", "Confetti", "Funny", "Travel", "Motivational", "Christmas"};

    public StickerPageListener listener;

    public StickerPagerAdapter(FragmentManager fm, Context c,
                               StickerPageListener pageListener) {
        super(fm);

        BirthdayStickerFragment birthdayStickerFragment = new BirthdayStickerFragment();
        birthdayStickerFragment.listener = this;

        BabyStickerFragment babyStickerFragment = new BabyStickerFragment();
        babyStickerFragment.listener = this;

        HeartStickerFragment heartStickerFragment = new HeartStickerFragment();
        heartStickerFragment.listener = this;

        WeddingStickerFragment weddingStickerFragment = new WeddingStickerFragment();
        weddingStickerFragment.listener = this;

        ConfettiStickerFragment confettiStickerFragment = new ConfettiStickerFragment();
        confettiStickerFragment.listener = this;

        FunStickerFragment funStickerFragment = new FunStickerFragment();
        funStickerFragment.listener = this;

        BeachStickerFragment beachStickerFragment = new BeachStickerFragment();
        beachStickerFragment.listener = this;

        MotivationalStickerFragment motivationalStickerFragment = new MotivationalStickerFragment();
        motivationalStickerFragment.listener = this;

        ChristmasStickerFragment christmasStickerFragment = new ChristmasStickerFragment();
        christmasStickerFragment.listener = this;

        // getCount returns this length, so adding a category means adding it here and a name at
        // the same index in categoryNames.
        fragments = new Fragment[]{birthdayStickerFragment, babyStickerFragment, heartStickerFragment, weddingStickerFragment, confettiStickerFragment, funStickerFragment, beachStickerFragment, motivationalStickerFragment, christmasStickerFragment};

        // Must be non-null, since addStickerToEditor calls it without a check.
        listener = pageListener;
    }

    // Instantiate the fragment for the given page.
    @Override
    public Fragment getItem(int position) {
        // Gives back the prebuilt instance, so every new page keeps the listener wired in the
        // constructor.
        return fragments[position];
    }

    // A page that the fragment manager restored is not one built above, so it gets the listener here.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns a fragment the fragment manager already holds for this position, or else
        // the one from getItem. At most one of the nine instanceof checks matches, and on a page
        // from getItem the assignment just repeats the constructor's value.
        Object page = super.instantiateItem(container, position);
        if (page instanceof BirthdayStickerFragment) ((BirthdayStickerFragment) page).listener = this;
        if (page instanceof BabyStickerFragment) ((BabyStickerFragment) page).listener = this;
        if (page instanceof HeartStickerFragment) ((HeartStickerFragment) page).listener = this;
        if (page instanceof WeddingStickerFragment) ((WeddingStickerFragment) page).listener = this;
        if (page instanceof ConfettiStickerFragment) ((ConfettiStickerFragment) page).listener = this;
        if (page instanceof FunStickerFragment) ((FunStickerFragment) page).listener = this;
        if (page instanceof BeachStickerFragment) ((BeachStickerFragment) page).listener = this;
        if (page instanceof MotivationalStickerFragment) ((MotivationalStickerFragment) page).listener = this;
        if (page instanceof ChristmasStickerFragment) ((ChristmasStickerFragment) page).listener = this;
        return page;
    }

    // Destroy item
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    // Returns total number of pages.
    @Override
    public int getCount() {
        return fragments.length;
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        if (position < 0 || position > categoryNames.length)
            return "Birthday";

        // Example: position 2 gives Love, the title of the HeartStickerFragment page.
        return categoryNames[position];
    }

    @Override
    public void addStickerToEditor(int resId) {
        // Passes the id straight through unchanged.
        listener.onStickerPicked(resId);
    }

    public interface StickerPageListener {
        void onStickerPicked(int resId);
    }
}
