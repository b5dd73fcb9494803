/*
 * Static helpers for the AR renderers: reading GLSL from raw resources, compiling and linking
 * shaders, reading mesh buffers from OBJ data, turning float arrays into direct buffers, and
 * geometry on poses and points. A pending GL error surfaces as RenderException through
 * checkGlError, while a failed shader compile is only logged. The GL calls need a current GL
 * context on the calling thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.Pose;
import com.huawei.hiar.ARPose;

import de.javagl.obj.Obj;
import de.javagl.obj.ObjData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

/**
 * GL, mesh and pose helpers shared by the AR renderers.
 */
public class ArUtils {
    private ArUtils() {
    }

    /**
     * Throws RenderException when GL has recorded an error since the last check.
     */
    public static void checkGlError(String tag, String label) {
        // glGetError returns and clears one recorded error flag per call, so one check reports at
        // most one error.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            LogManager.getInstance().error(tag, label + ": glError " + error);
            throw new RenderException(label + ": glError " + error);
        }
    }

    /**
     * Compiles a shader whose GLSL source is the raw resource rawId.
     */
    public static int loadShader(String tag, Context context, int type, int rawId) {
        try {
            // An IOException while reading the resource becomes an unchecked RenderException
            // carrying the resource id.
            return compileShader(tag, type, readRaw(context, rawId));
        } catch (IOException e) {
            throw new RenderException("cannot read shader " + rawId + ": " + e.getMessage());
        }
    }

    public static String readRaw(Context context, int rawId) throws IOException {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies until read returns -1 at end of stream; decoding as UTF-8 happens only after
            // all bytes are gathered, so a multibyte character split across two reads stays whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static int compileShader(String tag, int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A status of 0 (GL_FALSE) means the compile failed; the info log tells why, and the
        // shader handle is returned either way.
        if (status[0] == 0) {
            LogManager.getInstance().error(tag, "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * Links a program from the GLSL sources in two raw resources.
     */
    public static int createProgram(String tag, Context context, int vertexRawId, int fragmentRawId)
            throws IOException {
        // Both sources are read before any GL object is made, so an IOException from either leaves
        // no program behind.
        String vertexSource = readRaw(context, vertexRawId);
        String fragmentSource = readRaw(context, fragmentRawId);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(tag, GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, compileShader(tag, GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        // Throws RenderException if any GL error is pending after the attach and link calls.
        checkGlError(tag, "program creation");
        return program;
    }

    /**
     * Wrappers over javagl ObjData; verticesPerFace is the number of indices each face
     * contributes, for example 3 for a triangulated mesh.
     */
    public static IntBuffer getFaceIndices(Obj mesh, int verticesPerFace) {
        return ObjData.getFaceVertexIndices(mesh, verticesPerFace);
    }

    public static FloatBuffer getVertices(Obj mesh) {
        return ObjData.getVertices(mesh);
    }

    public static FloatBuffer getTexCoords(Obj mesh, int dimensions) {
        return ObjData.getTexCoords(mesh, dimensions);
    }

    public static FloatBuffer getNormals(Obj mesh) {
        return ObjData.getNormals(mesh);
    }

    public static FloatBuffer toFloatBuffer(float[] values) {
        // Four bytes per float in native byte order, the layout GL reads from direct buffers;
        // rewind puts the position back at 0 so readers start at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).rewind();
        return buffer;
    }

    /**
     * True when the two points are more than MIN_POINT_DISTANCE apart, or there is no previous point.
     */
    public static boolean isFarEnough(Vector3 point, Vector3 last) {
        // A null last point means the stroke has just begun, so its first point is always kept.
        if (last == null) {
            return true;
        }
        float dx = point.x - last.x;
        float dy = point.y - last.y;
        float dz = point.z - last.z;
        // Euclidean distance; example: points 0.03 apart on x and 0.04 apart on y are 0.05 apart,
        // and the point is kept only if 0.05 exceeds MIN_POINT_DISTANCE.
        return Math.sqrt(dx * dx + dy * dy + dz * dz) > ArRenderManager.MIN_POINT_DISTANCE;
    }

    /**
     * Signed distance of the camera from the plane through planePose along its y axis (the plane normal): positive
     * when the camera sees the plane's front.
     */
    public static float distanceToPlane(Pose planePose, Pose cameraPose) {
        float[] plane = new float[16];
        float[] camera = new float[16];
        planePose.toMatrix(plane, 0);
        cameraPose.toMatrix(camera, 0);
        return signedDistance(plane, camera);
    }

    /**
     * Same computation as distanceToPlane, for the other AR engine's pose type.
     */
    public static float facingScore(ARPose planePose, ARPose cameraPose) {
        float[] plane = new float[16];
        float[] camera = new float[16];
        planePose.toMatrix(plane, 0);
        cameraPose.toMatrix(camera, 0);
        return signedDistance(plane, camera);
    }

    /**
     * In the column-major pose matrix, entries 12..14 hold the translation and 4..6 the y axis, so
     * this is the dot product of (camera minus plane) with the plane normal. Example: plane at the
     * origin with normal (0,1,0) and camera at (2,1.5,0) gives 1.5.
     */
    private static float signedDistance(float[] plane, float[] camera) {
        return (camera[12] - plane[12]) * plane[4] + (camera[13] - plane[13]) * plane[5]
                + (camera[14] - plane[14]) * plane[6];
    }

    /**
     * RGB of the colour on a 0..1 scale; empty for no colour.
     */
    public static Optional<Vector3> colorToVector(Color color) {
        if (color == null) {
            return Optional.empty();
        }
        // The Color instance accessors return components as floats in 0..1.
        return Optional.of(new Vector3(color.red(), color.green(), color.blue()));
    }

    public static boolean isArSupported(Context context) {
        // Another name for checkArAvailable.
        return checkArAvailable(context);
    }

    public static boolean checkArAvailable(Context context) {
        // A null context yields false without asking ARCore; otherwise the answer is ARCore's
        // availability check, true only for the supported states.
        return context != null && ArCoreApk.getInstance().checkAvailability(context).isSupported();
    }
}
