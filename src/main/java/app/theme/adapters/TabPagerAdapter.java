/*
 * Supplies the text-tool pages to a view pager: the caller fixes how many pages exist, and each
 * position maps to one fragment.
 */
package app.theme.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import editor.fragments.ProgressFragment;
import editor.fragments.RecyclerGridFragment;
import editor.fragments.TextColorFragment;

/**
 * The text tools: colour, the grid of tools, and opacity.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final int count;

    public TabPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new TextColorFragment();
        } else if (position == 1) {
            return new RecyclerGridFragment();
        }
        // Every position past 1 gets the opacity page, so a count of 3 gives colour, tool grid,
        // opacity, and a larger count repeats the opacity page.
        return new ProgressFragment();
    }
}
