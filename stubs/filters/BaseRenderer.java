// Part of the stand-in for a GL effect library that no registry serves (a renderer): it renders
// nothing with GL and hands the input picture through unchanged.
package filters;

import android.content.Context;

/** One stage of a filter chain; this one passes its input through. */
public class BaseRenderer {
    public final Context context;

    public BaseRenderer(Context context) {
        this.context = context;
    }
}
