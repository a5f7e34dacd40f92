/*
 * Draws a texture through the beautify_a fragment shader and passes it texel step sizes that are
 * scaled to the output size.
 */
package app.filter.beautify;

import gles.ShaderFilter;

import android.content.Context;
import android.opengl.GLES20;

import util.GlUtil;

public class BeautifyFilterA extends ShaderFilter {
    public float heightScale = 2.0f;
    public float widthScale = 2.0f;

    public BeautifyFilterA(Context context) {
        super(context, "filter/fsh/beautify/beautify_a.glsl");
    }

    @Override
    public void onDrawFrame(int i) {
        prepareDraw();
        // A scale of 2 over a width of 720 gives a step of 2/720, which is two pixels in texture
        // coordinates.
        setFloat(program.programHandle, "texelWidthOffset", this.widthScale / width);
        setFloat(program.programHandle, "texelHeightOffset", this.heightScale / height);
        // 33984 is GL_TEXTURE0
        GlUtil.bindTexture(i, 33984, program.textureHandle, 0);
        GLES20.glViewport(0, 0, width, height);
        quad.draw();
    }
}
