/*
 * Ties the beautify_f fragment shader to ShaderFilter's drawing and adds no behaviour of its own.
 */
package app.filter.beautify;

import gles.ShaderFilter;

import android.content.Context;

public class BeautifyFilterF extends ShaderFilter {
    public BeautifyFilterF(Context context) {
        super(context, "filter/fsh/beautify/beautify_f.glsl");
    }
}
