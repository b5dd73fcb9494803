/*
 * Holds one placed 3D object: an anchor from either of two AR libraries, plus a local model matrix
 * of uniform scale and a 315-degree turn about the Y axis. getTransformMatrix multiplies the
 * anchor's current pose by that model matrix to give the matrix to draw with.
 */
package unnamed;

import android.opengl.Matrix;

import com.google.ar.core.Anchor;
import com.huawei.hiar.ARAnchor;

import java.util.Arrays;

public class AnchorNode {
    /**
     * A column-major 4x4 matrix, as android.opengl.Matrix uses it; indices 0, 5 and 10 are the X,
     * Y and Z scale on the diagonal.
     */
    public float[] modelMatrix = new float[16];

    public ARAnchor arAnchor;

    public boolean tracked = false;

    public Anchor anchor;

    public AnchorNode(ARAnchor anchor, float[] initPose) {
        float[] pose = Arrays.copyOf(initPose, initPose.length);
        this.arAnchor = anchor;
        updateScale();
    }

    public float[] getTransformMatrix() {
        float[] m = new float[16];

        // When both anchors are set, arAnchor wins. With neither set, the pose is identity, so the
        // result is just modelMatrix.
        if (arAnchor != null) {
            arAnchor.getPose().toMatrix(m, 0);
        } else if (anchor != null) {
            anchor.getPose().toMatrix(m, 0);
        } else {
            Matrix.setIdentityM(m, 0);
        }

        // Combine the anchor pose with the model matrix.
        float[] result = new float[16];
        // Pose times model: the model's scale and turn apply in the object's own space before the
        // anchor places it in the world.
        Matrix.multiplyMM(result, 0, m, 0, modelMatrix, 0);
        return result;
    }

    public final void updateScale() {
        Matrix.setIdentityM(modelMatrix, 0);
        // Default uniform scale is 0.15. rotateM post-multiplies, but because the scale is
        // uniform, the order of scale and turn does not change the result.
        modelMatrix[0] = modelMatrix[5] = modelMatrix[10] = 0.15f;
        Matrix.rotateM(modelMatrix, 0, 315, 0, 1, 0);
    }

    public AnchorNode(Anchor anchor, float[] initPose) {
        float[] pose = Arrays.copyOf(initPose, initPose.length);
        this.anchor = anchor;
        updateScale();
    }

    public AnchorNode(ARAnchor anchor, float[] initPose, float scale) {
        float[] pose = Arrays.copyOf(initPose, initPose.length);
        this.arAnchor = anchor;
        Matrix.setIdentityM(modelMatrix, 0);
        modelMatrix[0] = modelMatrix[5] = modelMatrix[10] = scale;
        Matrix.rotateM(modelMatrix, 0, 315, 0, 1, 0);
    }

    public AnchorNode(Anchor anchor, float[] initPose, float scale) {
        float[] pose = Arrays.copyOf(initPose, initPose.length);
        this.anchor = anchor;
        Matrix.setIdentityM(modelMatrix, 0);
        modelMatrix[0] = modelMatrix[5] = modelMatrix[10] = scale;
        Matrix.rotateM(modelMatrix, 0, 315, 0, 1, 0);
    }
}
