// Part of the stand-in for a GL effect library that no registry serves (a renderer): it renders
// nothing with GL and hands the input picture through unchanged.
package base;

import android.content.Context;

import shader.ShaderProgram;

/** A pass-through stage with a projection, drawn at its surface size. */
public class BaseRenderer {
    public float[] projectionMatrix = new float[16];
    public int width, height;
    public ShaderProgram baseProgram;

    public BaseRenderer(Context context) {
        baseProgram = new ShaderProgram(context);
    }

    public void release() {
    }

    public void reset() {
    }

    public void draw(int inputTexture) {
    }

    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
