// Part of the stand-in for a GL effect library that no registry serves (a renderer): it renders
// nothing with GL and hands the input picture through unchanged.
package render;

import android.content.Context;

import filters.BaseRenderer;

/** The first stage: the uploaded picture. */
public class InputRenderer extends BaseRenderer {
    public InputRenderer(Context context) {
        super(context);
    }
}
