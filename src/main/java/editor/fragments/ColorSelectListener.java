package editor.fragments;

import hd.c_2;

public class ColorSelectListener implements c_2 {
    public final TextColorFragment owner;

    public ColorSelectListener(TextColorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(int i) {
        TextColorFragment.getPreviewImage(this.owner).setColorFilter(i);
        TextColorFragment.getActivity(this.owner).setSelectedTextColor(i);
    }
}
