/*
 * Draws the input texture onto a sphere mesh in perspective, after the base renderer's own pass.
 * The constructor fixes the model and view matrices and onSurfaceChanged sets the aspect ratio.
 * Each draw rebuilds projection × view × model and feeds the mesh's buffers to the sphere shader
 * program. release and reset act on both the base program and the sphere program.
 */
package render;

import base.BaseRenderer;

import util.GlUtil;

import mesh.SphereMesh;

import shader.ShaderProgram;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class SphereRenderer extends BaseRenderer {
    /**
     * Width over height, set by onSurfaceChanged; it stays 0 until that has run.
     */
    public float aspectRatio;
    public float[] mvMatrix = new float[16];
    public float[] mvpMatrix = new float[16];
    public float[] modelMatrix = new float[16];
    public SphereMesh sphere;
    public ShaderProgram program;
    public float[] viewMatrix = new float[16];

    public SphereRenderer(Context context) {
        super(context);
        sphere = new SphereMesh(8.0f, 75, 150);
        program = new ShaderProgram(context);
        Matrix.setIdentityM(modelMatrix, 0);
        // Turns the model 90 degrees about the y axis once; draw never changes it.
        Matrix.rotateM(modelMatrix, 0, 90, 0, 1.0f, 0f);
        Matrix.setIdentityM(projectionMatrix, 0);
        Matrix.setIdentityM(viewMatrix, 0);
        // Camera at (0, 10, 10) looking toward (0, 0, -1) with y up.
        Matrix.setLookAtM(viewMatrix, 0, 0.0f, 10.0f, 10.0f, 0f, 0f, -1, 0f, 1.0f, 0.0f);
    }

    @Override
    public void release() {
        // Deletes both GL programs, so neither can be drawn with afterwards; this needs the GL
        // context current on the calling thread.
        GLES20.glDeleteProgram(baseProgram.programHandle);
        GLES20.glDeleteProgram(program.programHandle);
    }

    @Override
    public void reset() {
        baseProgram.reset();
        program.reset();
    }

    @Override
    public void draw(int inputTexture) {
        // The base renderer's pass runs first, then the sphere program is made current for the
        // rest of the call.
        super.draw(inputTexture);
        program.use();

        FloatBuffer texCoords = sphere.texCoordBuffer;
        if (texCoords != null) {
            ((Buffer) texCoords).position(0);
            // Two floats per texture coordinate, three per position below, tightly packed (stride
            // 0) and read from element 0 after the rewind.
            GLES20.glVertexAttribPointer(program.textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
            GlUtil.checkGlError("glVertexAttribPointer maTextureHandle");
            GLES20.glEnableVertexAttribArray(program.textureCoordHandle);
            GlUtil.checkGlError("glEnableVertexAttribArray maTextureHandle");
        }
        FloatBuffer vertices = sphere.vertexBuffer;
        if (vertices != null) {
            ((Buffer) vertices).position(0);
            GLES20.glVertexAttribPointer(program.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertices);
            GlUtil.checkGlError("glVertexAttribPointer maPosition");
            GLES20.glEnableVertexAttribArray(program.positionHandle);
            GlUtil.checkGlError("glEnableVertexAttribArray maPositionHandle");
        }
        // Rebuilt each frame from the current aspect ratio: 90-degree vertical field of view, near
        // plane 1, far plane 500.
        Matrix.perspectiveM(projectionMatrix, 0, 90, aspectRatio, 1, 500);
        Matrix.multiplyMM(mvMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        // Order P × V × M applies the model rotation first, then the camera, then the projection.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvMatrix, 0);
        GLES20.glUniformMatrix4fv(program.mvpMatrixHandle, 1, false, mvpMatrix, 0);

        GlUtil.bindTexture(inputTexture, GLES20.GL_TEXTURE0, program.textureHandle, 0);
        // Indexed draw when the mesh has an index buffer, plain triangle list otherwise
        ShortBuffer indices = sphere.indexBuffer;
        if (indices != null) {
            ((Buffer) indices).position(0);
            // Unsigned short indices can address vertices 0 to 65535 only. elementCount is the
            // index count here and the vertex count in the else branch.
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, sphere.elementCount, GLES20.GL_UNSIGNED_SHORT, sphere.indexBuffer);
        } else {
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, sphere.elementCount);
        }
    }

    @Override
    public void onSurfaceChanged(int x,int y) {
        width=x;
        height=y;
        // Float division, so 1080 × 1920 gives 0.5625 and a zero height gives Infinity instead of
        // throwing.
        aspectRatio = (float)x/y;
    }
}
