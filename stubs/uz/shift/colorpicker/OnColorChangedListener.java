// Stand-in for the colour-strip library's listener (the library is not served by any registry).
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void colorChanged(int color);
}
