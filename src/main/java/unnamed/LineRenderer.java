/*
 * Turns polylines into per-vertex arrays for wide-line drawing and draws them with one GL program.
 * createOnGlThread must run first on the GL thread, because it creates the vertex buffer and the
 * shader program. Next, setLines builds the arrays on the CPU. The uploader must then copy them
 * into vboId and fill in the *Offset fields. Only after that can draw bind each attribute at its
 * offset. Colours and vertex ranges stay in this object between setLines and draw, so the two
 * calls must describe the same set of lines.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.huawei.ar.remoteassistance.R;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Draws the strokes and the measure line as wide screen-space lines. setLines builds the vertex arrays (every point
 * twice, one per side); ArRenderManager.updateLineBuffers uploads them into vboId in consecutive blocks at the
 * offsets it computes; draw draws each line in its own colour.
 */
public class LineRenderer {
    /**
     * The tag names the shader program and labels GL error checks.
     */
    private static final String TAG = "LineShaderRenderer";

    /** Set when the strokes changed and the buffer must be rebuilt on the GL thread. */
    public final AtomicBoolean needsUpdate = new AtomicBoolean(false);
    /**
     * This one width goes to the shader as u_LineWidth for all lines, next to the per-vertex
     * a_Width that setLines fills in for each line.
     */
    public float lineWidth = ArRenderManager.DEFAULT_LINE_WIDTH;
    public float offset;
    /**
     * These are byte offsets of each array inside vboId, and draw passes them as
     * glVertexAttribPointer offsets. The uploader must set them to match where it put each block.
     */
    public int vboId;
    public int vertexCount;
    public int bufferSize;
    public int positionOffset;
    public int previousOffset;
    public int nextOffset;
    public int sideOffset;
    public int widthOffset;
    public int lengthOffset;
    /**
     * The arrays start empty and vertexCount starts at 0, so draw does nothing before the first
     * setLines.
     */
    public float[] positions = new float[0];
    public float[] previousPositions = new float[0];
    public float[] nextPositions = new float[0];
    public float[] sides = new float[0];
    public float[] widths = new float[0];
    public float[] lengths = new float[0];
    /**
     * The two lists run in parallel: entry i holds the colour and the {first vertex, vertex count}
     * of the i-th line that had at least two points.
     */
    private final List<float[]> lineColors = new ArrayList<>();
    private final List<int[]> lineRanges = new ArrayList<>();
    /**
     * This scratch matrix is reused on every draw, so no array is allocated per frame.
     */
    private final float[] viewProjection = new float[16];
    private int program;

    /**
     * Any IOException comes from building the program from the raw shader resources. vboId is only
     * valid on the GL context that made it.
     */
    public void createOnGlThread(Context context) throws IOException {
        int[] buffers = new int[1];
        GLES20.glGenBuffers(1, buffers, 0);
        vboId = buffers[0];
        program = ArUtils.createProgram(TAG, context, R.raw.line_vertex, R.raw.line_fragment);
    }

    /**
     * @param lines the points of each line; lines with fewer than two points are skipped
     * @param colors RGB of each line, 0..1
     * @param lineWidths width of each line
     */
    public void setLines(List<? extends List<Vector3>> lines, List<Vector3> colors, List<Float> lineWidths) {
        // A first pass sizes the arrays exactly. For example, lines of 3, 1 and 2 points give 6 +
        // 0 + 4 = 10 vertices, so positions holds 30 floats.
        int count = 0;
        for (List<Vector3> line : lines) {
            count += line.size() >= 2 ? line.size() * 2 : 0;
        }
        positions = new float[count * 3];
        previousPositions = new float[count * 3];
        nextPositions = new float[count * 3];
        sides = new float[count];
        widths = new float[count];
        lengths = new float[count];
        lineColors.clear();
        lineRanges.clear();
        int vertex = 0;
        // l counts every line, including skipped ones, so colors and lineWidths must line up index
        // for index with lines.
        for (int l = 0; l < lines.size(); l++) {
            List<Vector3> line = lines.get(l);
            if (line.size() < 2) {
                continue;
            }
            Vector3 color = colors.get(l);
            lineColors.add(new float[]{color.x, color.y, color.z});
            // The range starts at the vertex count before this line and covers two vertices per
            // point, matching what the inner loops write.
            lineRanges.add(new int[]{vertex, line.size() * 2});
            float length = 0.0f;
            for (int i = 0; i < line.size(); i++) {
                Vector3 point = line.get(i);
                // At the ends the neighbour indices clamp to the point itself. So the first
                // point's previous is itself, and the last point's next is itself.
                Vector3 previous = line.get(Math.max(i - 1, 0));
                Vector3 next = line.get(Math.min(i + 1, line.size() - 1));
                // length is cumulative along the line. For the points (0,0,0), (3,4,0), (3,4,12)
                // it takes the values 0, 5 and 17, because the first step is measured from the
                // point to itself.
                length += (float) Math.sqrt(Math.pow(point.x - previous.x, 2) + Math.pow(point.y - previous.y, 2)
                        + Math.pow(point.z - previous.z, 2));
                // Each point gives a -1 vertex and then a +1 vertex with the same data, so
                // consecutive triangles of the strip alternate between the two edges of the
                // ribbon.
                for (int side = -1; side <= 1; side += 2) {
                    put(positions, vertex, point);
                    put(previousPositions, vertex, previous);
                    put(nextPositions, vertex, next);
                    sides[vertex] = side;
                    widths[vertex] = lineWidths.get(l);
                    lengths[vertex] = length;
                    vertex++;
                }
            }
        }
        // count equals the final value of vertex, because the same points were skipped in both
        // passes.
        vertexCount = count;
    }

    /**
     * Vertex v owns floats 3v, 3v+1 and 3v+2 of the target array.
     */
    private static void put(float[] target, int vertex, Vector3 point) {
        target[vertex * 3] = point.x;
        target[vertex * 3 + 1] = point.y;
        target[vertex * 3 + 2] = point.z;
    }

    public FloatBuffer toFloatBuffer(float[] values) {
        return ArUtils.toFloatBuffer(values);
    }

    /**
     * Draws the uploaded lines. The width is in screen space, so the near and far planes do not change it.
     */
    public void draw(float[] cameraView, float[] cameraPerspective, float screenWidth, float screenHeight,
            float near, float far) {
        // This also covers the case where every line had fewer than two points.
        if (vertexCount == 0) {
            return;
        }
        // The product is perspective × view, so the view transform is applied to points first.
        Matrix.multiplyMM(viewProjection, 0, cameraPerspective, 0, cameraView, 0);
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_ViewProjection"), 1, false,
                viewProjection, 0);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "u_Resolution"), screenWidth, screenHeight);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "u_LineWidth"), lineWidth);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboId);
        // A stride of 0 means each attribute is tightly packed in its own block of the buffer,
        // starting at its offset.
        String[] names = {"a_Position", "a_Previous", "a_Next", "a_Side", "a_Width"};
        int[] sizes = {3, 3, 3, 1, 1};
        int[] offsets = {positionOffset, previousOffset, nextOffset, sideOffset, widthOffset};
        int[] locations = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            locations[i] = GLES20.glGetAttribLocation(program, names[i]);
            GLES20.glEnableVertexAttribArray(locations[i]);
            GLES20.glVertexAttribPointer(locations[i], sizes[i], GLES20.GL_FLOAT, false, 0, offsets[i]);
        }
        int colorLocation = GLES20.glGetUniformLocation(program, "u_Color");
        // Each line gets its own glDrawArrays call, so strips of different lines are never joined.
        // The colour uniform is set before each call.
        for (int i = 0; i < lineRanges.size(); i++) {
            float[] color = lineColors.get(i);
            GLES20.glUniform3f(colorLocation, color[0], color[1], color[2]);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, lineRanges.get(i)[0], lineRanges.get(i)[1]);
        }
        // Attributes are disabled and the buffer unbound afterwards, so later GL drawing does not
        // inherit this renderer's vertex state.
        for (int location : locations) {
            GLES20.glDisableVertexAttribArray(location);
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        ArUtils.checkGlError(TAG, "draw");
    }
}
