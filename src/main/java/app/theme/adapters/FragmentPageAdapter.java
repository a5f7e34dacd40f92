/*
 * Feeds a pager three sticker-grid fragments, with the page count fixed by the caller at
 * construction.
 */
package app.theme.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import editor.fragments.StickerGridFragment;
import editor.fragments.StickerGridSecondFragment;
import editor.fragments.StickerGridThirdFragment;

public class FragmentPageAdapter extends FragmentPagerAdapter {
    public int count;

    public FragmentPageAdapter(FragmentManager fm, int numPages) {
        super(fm);
        this.count = numPages;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh fragment: positions 0, 1 and 2 map to the first, second and
        // third grid, and any other position yields null.
        if (position == 0) {
            return new StickerGridFragment();
        } else if (position == 1) {
            return new StickerGridSecondFragment();
        } else if (position != 2) {
            return null;
        } else {
            return new StickerGridThirdFragment();
        }
    }
}
