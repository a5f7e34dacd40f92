// Part of the stand-in for a GL effect library that no registry serves (a renderer): it renders
// nothing with GL and hands the input picture through unchanged.
package shader;

import android.content.Context;

/** A GL program and the handles of its inputs. */
public class ShaderProgram {
    public int programHandle, textureCoordHandle, positionHandle, mvpMatrixHandle, textureHandle;

    public ShaderProgram(Context context) {
    }

    public void use() {
    }

    public void reset() {
    }
}
