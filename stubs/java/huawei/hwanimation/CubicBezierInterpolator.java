// Stand-in for the EMUI framework's huawei.hwanimation.CubicBezierInterpolator (vendor framework class, not served
// by a registry); the platform's PathInterpolator draws the same cubic Bezier easing curve.
package huawei.hwanimation;

import android.view.animation.PathInterpolator;

/**
 * Easing along the cubic Bezier curve from (0,0) to (1,1) with control points (x1,y1) and (x2,y2).
 */
public class CubicBezierInterpolator extends PathInterpolator {
    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        super(x1, y1, x2, y2);
    }
}
