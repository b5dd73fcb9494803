/* Stand-in for ARCore (com.google.ar.core), which is not on Maven Central: only the members the app calls. */
package com.google.ar.core;

public class LightEstimate {
    public enum State { NOT_VALID, VALID }

    public State getState() {
        return State.VALID;
    }

    public float getPixelIntensity() {
        return 1.0f;
    }
}
