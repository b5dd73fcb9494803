/*
 * Holds which camera captures and what the capture favours.
 */
package unnamed;

/**
 * Which camera captures and what the capture favours.
 */
public class CameraCaptureConfig {
    public enum CameraDirection { CAMERA_REAR, CAMERA_FRONT }

    public enum OutputPreference {
        CAPTURER_OUTPUT_PREFERENCE_AUTO, CAPTURER_OUTPUT_PREFERENCE_PERFORMANCE, CAPTURER_OUTPUT_PREFERENCE_PREVIEW
    }

    public OutputPreference preference;
    public CameraDirection direction;

    public CameraCaptureConfig(OutputPreference preference, CameraDirection direction) {
        // A null preference becomes AUTO. A null direction is kept as null.
        this.preference = preference == null ? OutputPreference.CAPTURER_OUTPUT_PREFERENCE_AUTO : preference;
        this.direction = direction;
    }
}
