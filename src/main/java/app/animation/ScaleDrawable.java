/*
 * Indicator holding three scale factors that start at 1.0 and are changed by update listeners.
 */
package app.animation;

import indicator.Indicator;

public class ScaleDrawable extends Indicator {

    public float[] scales = { 1.0f, 1.0f, 1.0f };

    public static float[] getScales(ScaleDrawable scaleDrawable) {
        return scaleDrawable.scales;
    }

}
