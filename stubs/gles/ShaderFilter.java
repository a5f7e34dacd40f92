// Part of the stand-in for a GL effect library that no registry serves (a renderer): it renders
// nothing with GL and hands the input picture through unchanged.
package gles;

import android.content.Context;

import shader.ShaderProgram;

/** A stage drawn by a fragment shader over a full-screen quad. */
public class ShaderFilter extends filters.BaseRenderer {
    public final String fragmentShaderPath;
    public ShaderProgram program;
    public int width, height;
    public final Quad quad = new Quad();

    public ShaderFilter(Context context, String fragmentShaderPath) {
        super(context);
        this.fragmentShaderPath = fragmentShaderPath;
        program = new ShaderProgram(context);
    }

    public void onDrawFrame(int textureId) {
    }

    public void prepareDraw() {
    }

    public void setFloat(int programId, String uniform, float value) {
    }

    /** The full-screen quad. */
    public static class Quad {
        public void draw() {
        }
    }
}
