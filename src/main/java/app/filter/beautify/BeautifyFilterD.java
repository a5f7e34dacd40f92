/*
 * Ties the beautify_d fragment shader to ShaderFilter's drawing and adds no behaviour of its own.
 */
package app.filter.beautify;

import gles.ShaderFilter;

import android.content.Context;

public class BeautifyFilterD extends ShaderFilter {
    public BeautifyFilterD(Context context) {
        super(context, "filter/fsh/beautify/beautify_d.glsl");
    }
}
