package app.theme.adapters;

import fragment.BaseFragment;
import fragment.BaseFragmentPagerAdapter;
import fragment.FragmentManagerRef;

import editor.fragments.StickerGridFragment;
import editor.fragments.StickerGridSecondFragment;
import editor.fragments.StickerGridThirdFragment;

/**
 * Pager of sticker grid pages. The page count comes from the caller.
 */
public class FragmentPageAdapter extends BaseFragmentPagerAdapter {
    public int count;

    public FragmentPageAdapter(FragmentManagerRef fm, int numPages) {
        super(fm);
        this.count = numPages;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    /**
     * Only positions 0 to 2 produce a fragment, and any other position returns null. A count above
     * 3 therefore yields null pages.
     */
    @Override
    public BaseFragment getItem(int position) {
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
