package unnamed;

/**
 * Measure events, posted on the UI thread. Lengths are in centimetres.
 */
public interface MeasureListener {
    void onMeasureDone(float length);

    void onDistanceChanged(float length);

    void onTrackingLost();

    void onMeasureCleared();

    void onTrackingFound();
}
