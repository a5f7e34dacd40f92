/*
 * Ties the beautify_e fragment shader to ShaderFilter's drawing and adds no behaviour of its own.
 */
package app.filter.beautify;

import gles.ShaderFilter;

import android.content.Context;

public class BeautifyFilterE extends ShaderFilter {
    public BeautifyFilterE(Context context) {
        super(context, "filter/fsh/beautify/beautify_e.glsl");
    }
}
