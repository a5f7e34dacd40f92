// Part of the stand-in for a GL effect library that no registry serves (a renderer): it renders
// nothing with GL and hands the input picture through unchanged.
package render;

import android.content.Context;

import com.martin.ads.omoshiroilib.glessential.GLRootView;

import effects.EffectType;
import filters.FilterChain;

/**
 * Renders the picture at imagePath through the chosen effect; here the picture passes unchanged.
 */
public class EffectRenderer {
    public GLRootView rootView;
    public Context context;
    public FilterChain rootGroup;
    public FilterChain filterGroup;
    public String imagePath;
    public EffectType effect = EffectType.NONE;

    public void switchEffect(EffectType effect) {
        this.effect = effect;
        rootView.invalidate();
    }
}
