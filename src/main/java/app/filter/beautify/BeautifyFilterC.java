/*
 * Ties the beautify_c fragment shader to ShaderFilter's drawing and adds no behaviour of its own.
 */
package app.filter.beautify;

import gles.ShaderFilter;

import android.content.Context;

public class BeautifyFilterC extends ShaderFilter {
    public BeautifyFilterC(Context context) {
        super(context, "filter/fsh/beautify/beautify_c.glsl");
    }
}
