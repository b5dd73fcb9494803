package unnamed;

/**
 * The stroke slider's ratio (0.1..0.5) on the appeal side: the width of the local 3D strokes.
 */
public class PercentRecorder {
    private PercentRecorder() {
    }

    public static void recordLowPercent(float percent) {
        RenderSettings.setOpacityNormal(percent);
    }
}
