/*
 * Colour picker listener for the drawing screen. On each colour change it reapplies the activity's
 * stored brush size, tints the picker icon and sets the draw view's colour.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdaySubDrawImageActivity;

import uz.shift.colorpicker.OnColorChangedListener;

public class BrushColorListener implements OnColorChangedListener {
    public final bdaySubDrawImageActivity activity;

    public BrushColorListener(bdaySubDrawImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void colorChanged(int i) {
        // The size reapplied here is the one BrushSizeSeekListener stored on the activity, so the
        // width stays in step with the seek bar.
        bdaySubDrawImageActivity.getDrawView(this.activity).setBrushSize(bdaySubDrawImageActivity.getBrushSize(this.activity));
        bdaySubDrawImageActivity.getColorPickerIcon(this.activity).setColorFilter(i);
        bdaySubDrawImageActivity.getDrawView(this.activity).setColor(i);
    }
}
