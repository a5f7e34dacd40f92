/*
 * Ties the beautify_b fragment shader to ShaderFilter's drawing and adds no behaviour of its own.
 */
package app.filter.beautify;

import gles.ShaderFilter;

import android.content.Context;

public class BeautifyFilterB extends ShaderFilter {
    public BeautifyFilterB(Context context) {
        super(context, "filter/fsh/beautify/beautify_b.glsl");
    }
}
