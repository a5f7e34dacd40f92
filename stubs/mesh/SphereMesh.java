// Part of the stand-in for a GL effect library that no registry serves (a renderer): it renders
// nothing with GL and hands the input picture through unchanged.
package mesh;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/** A sphere's vertices, texture coordinates and triangles; none are built here. */
public class SphereMesh {
    public FloatBuffer texCoordBuffer;
    public FloatBuffer vertexBuffer;
    public ShortBuffer indexBuffer;
    public int elementCount;

    public SphereMesh(float radius, int rings, int sectors) {
    }
}
