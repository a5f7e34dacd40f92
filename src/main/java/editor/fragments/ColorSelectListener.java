/*
 * Relays each colour picked on the LineColorPicker to the owning fragment's preview circle as a
 * tint. It also sends the colour to the host bdayTextActivity, but only when there is one.
 */
package editor.fragments;

import uz.shift.colorpicker.OnColorChangedListener;

public class ColorSelectListener implements OnColorChangedListener {
    public final TextColorFragment owner;

    public ColorSelectListener(TextColorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void colorChanged(int i) {
        TextColorFragment.getPreviewImage(this.owner).setColorFilter(i);
        if (TextColorFragment.getActivity(this.owner) != null) {
            TextColorFragment.getActivity(this.owner).setSelectedTextColor(i);
        }
    }
}
