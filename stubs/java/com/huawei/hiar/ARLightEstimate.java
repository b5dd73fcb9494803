/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

public class ARLightEstimate {
    public enum State { NOT_VALID, VALID }

    public State getState() {
        return State.VALID;
    }

    public float getPixelIntensity() {
        return 1.0f;
    }
}
