// Part of the stand-in for a GL effect library that no registry serves (a renderer): it renders
// nothing with GL and hands the input picture through unchanged.
package effect;

import effects.EffectType;

public class EffectController {

    /** Told which effect the user chose. */
    public interface Callback {
        void onEffectSelected(EffectType type);
    }
}
