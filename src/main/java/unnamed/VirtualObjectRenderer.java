/*
 * Draws one textured mesh with OpenGL ES 2.0 for an AR anchor and projects its points to screen
 * pixels for touch tests. initialize must run first, on a thread with a current GL context. It
 * decodes the two marker bitmaps and uploads the texture, packs positions, texture coordinates and
 * normals back to back in one array buffer with 16-bit indices in a second buffer, then links the
 * shader program and caches its locations. reload reuses those buffer and texture names for a new
 * mesh, draw renders with the anchor's transform, and projectToScreen reuses the matrix that draw
 * last computed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;
import android.view.MotionEvent;

import com.huawei.ar.remoteassistance.R;

import de.javagl.obj.Obj;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class VirtualObjectRenderer {
    /**
     * w is 0, so multiplying by the model-view matrix rotates this vector without translating it.
     */
    public static final float[] UP_DIRECTION = {
            0.0f, 1.0f, 0.0f, 0.0f
    };
    public static final float[] OBJECT_COLOR = {
            0, 0, 0, 0
    };

    /**
     * Sent to u_MaterialParameters on every draw, in the order ambient, diffuse, specular,
     * shininess.
     */
    public int materialLocation;
    public float ambient = 0;
    public float diffuse = 2.0f;
    public float specular = 0.5f;
    public float shininess = 6.0f;

    public int program;
    public int objectColorLocation;
    public int positionLocation;
    public int normalLocation;
    public int texCoordLocation;
    /**
     * These hold GL buffer names, not buffers; initialize and reload have locals with the same
     * names, hence the this. prefixes there.
     */
    public int indexBuffer;
    public int indexCount;
    public int vertexBuffer;
    /**
     * Byte offsets of each attribute block inside the single array buffer; vertexOffset stays 0.
     */
    public int vertexOffset;
    public int normalOffset;
    public int texCoordOffset;
    public Bitmap normalTexture;
    public Bitmap selectedTexture;
    public int[] textureId = new int[1];
    public int textureLocation;
    public int mvLocation;
    public int lightingLocation;
    public int mvpLocation;
    public float[] modelMatrix = new float[16];
    public float[] modelViewMatrix = new float[16];
    public float[] modelViewProjectionMatrix = new float[16];
    public float[] lightDirection = new float[4];
    /**
     * Object-space coordinates that updateBounds reads through the three indices its caller
     * passes.
     */
    public float[] boundingBox = new float[6];
    /**
     * Callers must assign these before projectToScreen gives pixel values; nothing in this class
     * sets them.
     */
    public float screenWidth;
    public float screenHeight;

    public void initialize(Context context, Bitmap texture, Obj mesh) {
        ArUtils.checkGlError("d", "Init start.");
        // If either asset fails to open or read, the error is logged and setup continues with
        // whichever bitmaps were decoded; the selected asset is opened only after the normal one
        // succeeds.
        try (InputStream normalStream = SystemContext.getContext().getAssets().open("models/ar_normal.png")) {
            normalTexture = BitmapFactory.decodeStream(normalStream);
            try (InputStream selectedStream = SystemContext.getContext().getAssets().open("models/ar_selected.png")) {
                selectedTexture = BitmapFactory.decodeStream(selectedStream);
            }
        } catch (IOException e) {
            LogManager.getInstance().error("d", "decode error" + e.getMessage());
        }

        // false makes loadTexture generate a new texture name; a null texture falls back to
        // normalTexture.
        loadTexture(false, texture, null);

        IntBuffer indexBuffer = ArUtils.getFaceIndices(mesh, 3);
        FloatBuffer vertexBuffer = ArUtils.getVertices(mesh);
        FloatBuffer uvBuffer = ArUtils.getTexCoords(mesh, 2);
        FloatBuffer normalBuffer = ArUtils.getNormals(mesh);

        // Indices are narrowed to 16-bit shorts for GL_UNSIGNED_SHORT drawing, 2 bytes each; the
        // cast keeps only the low 16 bits, so the mesh must stay below 65536 vertices.
        ShortBuffer shortBuffer = ByteBuffer.allocateDirect(indexBuffer.limit() * 2).
                order(ByteOrder.nativeOrder()).
                asShortBuffer();
        while (indexBuffer.hasRemaining()) {
            shortBuffer.put((short) indexBuffer.get());
        }
        // Rewinds to position 0 so GL reads the buffer from its start.
        shortBuffer.rewind();

        // Slot 0 becomes the vertex data buffer and slot 1 the index buffer.
        int[] mIBO = new int[2];
        GLES20.glGenBuffers(2, mIBO, 0);
        this.vertexBuffer = mIBO[0];
        this.indexBuffer = mIBO[1];
        vertexOffset = 0;
        // Offsets count 4 bytes per float: with 100 vertices, 300 position floats give
        // texCoordOffset 1200, 200 UV floats give normalOffset 2000, and 300 normal floats make
        // totalSize 3200.
        texCoordOffset = vertexOffset + vertexBuffer.limit() * 4;
        normalOffset = texCoordOffset + uvBuffer.limit() * 4;

        int totalSize = normalOffset + normalBuffer.limit() * 4;
        uploadBuffers(vertexBuffer, uvBuffer, normalBuffer, shortBuffer, totalSize);

        int vs = ArUtils.loadShader("d", context,
                GLES20.GL_VERTEX_SHADER, R.raw.vitualobject_vertex);
        int fs = ArUtils.loadShader("d", context,
                GLES20.GL_FRAGMENT_SHADER, R.raw.virtualobject_fragment);

        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        GLES20.glUseProgram(program);

        ArUtils.checkGlError("d", "program creation");

        // Locations are looked up after linking; a name absent from the linked program yields -1.
        mvLocation = GLES20.glGetUniformLocation(program, "u_ModelView");
        mvpLocation = GLES20.glGetUniformLocation(program, "u_ModelViewProjection");

        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        normalLocation = GLES20.glGetAttribLocation(program, "a_Normal");
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TexCoord");

        textureLocation = GLES20.glGetUniformLocation(program, "u_Texture");

        lightingLocation = GLES20.glGetUniformLocation(program, "u_LightingParameters");

        materialLocation = GLES20.glGetUniformLocation(program, "u_MaterialParameters");
        objectColorLocation = GLES20.glGetUniformLocation(program, "u_ObjColor");

        ArUtils.checkGlError("d", "Program parameters");

        // Starts as identity; draw replaces it with the anchor's transform.
        Matrix.setIdentityM(modelMatrix, 0);
    }

    public void reload(Bitmap texture, Obj mesh, AnchorNode anchor) {
        // true keeps the existing texture name, so initialize must have run before reload.
        loadTexture(true, texture, anchor);

        IntBuffer indexBuffer = ArUtils.getFaceIndices(mesh, 3);
        FloatBuffer vertexBuffer = ArUtils.getVertices(mesh);
        FloatBuffer uvBuffer = ArUtils.getTexCoords(mesh, 2);

        ShortBuffer shortBuffer = ByteBuffer.allocateDirect(indexBuffer.limit() * 2).
                order(ByteOrder.nativeOrder()).
                asShortBuffer();
        while (indexBuffer.hasRemaining()) {
            shortBuffer.put((short) indexBuffer.get());
        }
        shortBuffer.rewind();

        // Offsets are recomputed because the new mesh may have a different vertex count;
        // vertexOffset keeps its 0.
        texCoordOffset = vertexOffset + vertexBuffer.limit() * 4;
        normalOffset = texCoordOffset + uvBuffer.limit() * 4;
        FloatBuffer normalBuffer = ArUtils.getNormals(mesh);
        int totalSize = normalOffset + normalBuffer.limit() * 4;

        uploadBuffers(vertexBuffer, uvBuffer, normalBuffer, shortBuffer, totalSize);
    }

    public final void uploadBuffers(FloatBuffer vertexBuffer, FloatBuffer uvBuffer, FloatBuffer normalBuffer,
                               ShortBuffer indexBuffer, int totalSize) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vertexBuffer);
        // Passing null allocates totalSize bytes without data, then the three sub-uploads fill the
        // regions at their offsets; totalSize must cover all three.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, totalSize, null, GLES20.GL_STATIC_DRAW);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, vertexOffset, vertexBuffer.limit() * 4, vertexBuffer);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, texCoordOffset, uvBuffer.limit() * 4, uvBuffer);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, normalOffset, normalBuffer.limit() * 4, normalBuffer);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.indexBuffer);
        // draw reads indexCount as the number of indices to render.
        this.indexCount = indexBuffer.limit();
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER,
                indexCount * 2, indexBuffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

        ArUtils.checkGlError("d", "obj buffer load");
    }


    public void draw(float[] cameraView, float[] cameraPerspective, float lightingIntensity,
                     AnchorNode anchor) {
        ArUtils.checkGlError("d", "onDrawFrame start.");

        modelMatrix = anchor.getTransformMatrix();
        // MV = view × model and MVP = projection × MV; projectToScreen later reuses this MVP.
        Matrix.multiplyMM(modelViewMatrix, 0, cameraView, 0, modelMatrix, 0);
        Matrix.multiplyMM(modelViewProjectionMatrix, 0, cameraPerspective, 0, modelViewMatrix, 0);

        GLES20.glUseProgram(program);

        // Set the lighting environment properties.
        Matrix.multiplyMV(lightDirection, 0, modelViewMatrix, 0, UP_DIRECTION, 0);
        // Normalize the xyz part of the light direction.
        BigDecimal one = new BigDecimal("1.0");
        // The xyz length is computed through BigDecimal, and its inverse is rounded half up to 10
        // decimal places; for example, (0, 2, 0) gives 0.5 and the direction (0, 1, 0). A
        // zero-length vector makes divide throw ArithmeticException.
        BigDecimal xSquared = BigDecimal.valueOf(lightDirection[0]).multiply(BigDecimal.valueOf(lightDirection[0]));
        BigDecimal ySquared = BigDecimal.valueOf(lightDirection[1]).multiply(BigDecimal.valueOf(lightDirection[1]));
        BigDecimal zSquared = BigDecimal.valueOf(lightDirection[2]).multiply(BigDecimal.valueOf(lightDirection[2]));
        float inverseLength = one.divide(BigDecimal.valueOf(Math.sqrt(xSquared.add(ySquared).add(zSquared).floatValue())),
                10, BigDecimal.ROUND_HALF_UP).floatValue();
        lightDirection[0] *= inverseLength;
        lightDirection[1] *= inverseLength;
        lightDirection[2] *= inverseLength;
        // The fourth component carries lightingIntensity instead of the transformed w.
        GLES20.glUniform4f(lightingLocation, lightDirection[0], lightDirection[1],
                lightDirection[2], lightingIntensity);

        // Set the object color property.
        GLES20.glUniform4fv(objectColorLocation, 1, OBJECT_COLOR, 0);

        // Set the object material properties.
        GLES20.glUniform4f(materialLocation, ambient, diffuse, specular, shininess);
        Log.i("d", "mMaterialParametersUniform === " + materialLocation);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
        // The sampler reads texture unit 0, where textureId[0] was just bound.
        GLES20.glUniform1i(textureLocation, 0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);

        // Stride 0 means each block is tightly packed; each pointer records the buffer bound at
        // call time, so unbinding it afterwards keeps these pointers valid.
        GLES20.glVertexAttribPointer(positionLocation, 3,
                GLES20.GL_FLOAT, false, 0, vertexOffset);
        GLES20.glVertexAttribPointer(normalLocation, 3,
                GLES20.GL_FLOAT, false, 0, normalOffset);
        GLES20.glVertexAttribPointer(texCoordLocation, 2,
                GLES20.GL_FLOAT, false, 0, texCoordOffset);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        GLES20.glUniformMatrix4fv(mvLocation, 1, false,
                modelViewMatrix, 0);
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false,
                modelViewProjectionMatrix, 0);

        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(normalLocation);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
        // Draws indexCount indices as triangles, starting at offset 0 of the element buffer.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

        // Disable vertex arrays
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(normalLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        ArUtils.checkGlError("d", "onDrawFrame end.");
    }

    /**
     * Uploads one bitmap into textureId[0] and makes a new name only when reuseTexture is false.
     * The bitmap picked as texture is recycled at the end unless it is normalTexture, even if selectedTexture was uploaded
     * instead, so it must not be used afterwards.
     */
    public final void loadTexture(boolean reuseTexture, Bitmap texture, AnchorNode anchor) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        if (!reuseTexture) {
            // Only the first load creates a name; reloads overwrite the same texture in place.
            GLES20.glGenTextures(textureId.length, textureId, 0);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
        // The minifying filter samples mipmaps, which is why glGenerateMipmap runs after the
        // upload.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        texture = texture != null ? texture : this.normalTexture;
        // A tracked anchor is drawn with the selected texture.
        if (anchor != null && anchor.tracked) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, selectedTexture, 0);
        } else {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, texture, 0);
        }

        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        if (texture != this.normalTexture) {
            texture.recycle();
        }
        ArUtils.checkGlError("d", "load texture");
    }

    public final boolean hitTest(MotionEvent event, float[] boundingBox) {
        // The box is [minX, maxX, minY, maxY] in screen pixels and every comparison is strict, so
        // a touch exactly on an edge misses.
        return event.getX() > boundingBox[0] && event.getX() < boundingBox[1] &&
                event.getY() > boundingBox[2] && event.getY() < boundingBox[3];
    }

    public final float[] updateBounds(float[] boundingBox, int[] index) {
        // Projects the corner picked by three indices into this.boundingBox and widens the passed
        // screen box in place; for example, box [100, 200, 50, 80] and point (250, 60) turn maxX
        // into 250.
        float[] scaledVector = projectToScreen(this.boundingBox[index[0]],
                this.boundingBox[index[1]], this.boundingBox[index[2]]);

        if (scaledVector[0] < boundingBox[0]) {
            boundingBox[0] = scaledVector[0];
        }
        if (scaledVector[0] > boundingBox[1]) {
            boundingBox[1] = scaledVector[0];
        }
        if (scaledVector[1] < boundingBox[2]) {
            boundingBox[2] = scaledVector[1];
        }
        if (scaledVector[1] > boundingBox[3]) {
            boundingBox[3] = scaledVector[1];
        }

        return boundingBox;
    }

    public final float[] projectToScreen(float x, float y, float z) {
        float[] objectCoord = new float[]{x, y, z, 1.0f};
        float[] scaledVector = new float[4];

        Matrix.multiplyMV(scaledVector, 0, modelViewProjectionMatrix, 0, objectCoord, 0);

        // Dividing by w turns clip coordinates into normalized ones from -1 to 1.
        scaledVector[0] /= scaledVector[3];
        scaledVector[1] /= scaledVector[3];
        scaledVector[2] /= scaledVector[3];

        // x maps from [-1, 1] to [0, screenWidth] and y is flipped so the top is 0: normalized (0,
        // 0) lands at the screen centre and (1, 1) at (screenWidth, 0); z stays normalized and w
        // becomes 1.
        scaledVector[0] += 1.0f;
        scaledVector[1] = 1.0f - scaledVector[1];
        scaledVector[0] *= screenWidth;
        scaledVector[1] *= screenHeight;
        scaledVector[3] = 1.0f;

        scaledVector[0] /= 2.0f;
        scaledVector[1] /= 2.0f;

        return scaledVector;
    }
}
