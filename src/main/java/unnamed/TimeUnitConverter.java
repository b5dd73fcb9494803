/*
 * Converts a fractional duration between TimeUnits without TimeUnit's integer truncation.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

class TimeUnitConverter {
    @ExperimentalMarker
    @SinceVersion(version = "1.3")
    public static final double convert(double value, @NotNull TimeUnit sourceUnit, @NotNull TimeUnit targetUnit) {
        Objects2.requireNonNull(sourceUnit, "sourceUnit");
        Objects2.requireNonNull(targetUnit, "targetUnit");
        // Counts how many target units fit in one source unit, which is 0 when the target is
        // coarser. For 250 MILLISECONDS to SECONDS the count is 0, so the result is 250 / 1000 =
        // 0.25. SECONDS to MILLISECONDS multiplies by 1000.
        long convert = targetUnit.convert(1L, sourceUnit);
        return convert > 0L ? value * (double) convert : value / (double) sourceUnit.convert(1L, targetUnit);
    }

    public TimeUnitConverter() {
    }

    @ExperimentalMarker
    @SinceVersion(version = "1.3")
    public static void convertAnnotations() {
    }

}
