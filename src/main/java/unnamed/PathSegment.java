/*
 * Holds a start and end point with a float fraction at each end, with equals, hashCode and
 * toString built from all four values.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

public final class PathSegment {
    private final PointF start;
    private final float startFraction;
    private final PointF end;
    private final float endFraction;

    public PathSegment(@NonNull PointF start, float startFraction, @NonNull PointF end, float endFraction) {
        // The caller's PointF objects are kept as given, so changing them afterwards changes this
        // segment's equality and hash.
        this.start = Preconditions.checkNotNull(start, "start == null");
        this.startFraction = startFraction;
        this.end = Preconditions.checkNotNull(end, "end == null");
        this.endFraction = endFraction;
    }

    @NonNull public PointF getEnd() {
        return end;
    }

    public float getEndFraction() {
        return endFraction;
    }

    @NonNull public PointF getStart() {
        return start;
    }

    public float getStartFraction() {
        return startFraction;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PathSegment)) return false;

        PathSegment that = (PathSegment) o;

        // Float.compare makes NaN equal to NaN and treats 0.0f and -0.0f as different, unlike ==.
        return Float.compare(startFraction, that.startFraction) == 0
          && Float.compare(endFraction, that.endFraction) == 0
          && start.equals(that.start)
          && end.equals(that.end);
    }

    @Override public int hashCode() {
        int result = start.hashCode();
        // -0.0f == +0.0f is true, so both zeros hash to 0, even though equals tells them apart,
        // which is allowed. NaN hashes through the single canonical NaN from floatToIntBits,
        // matching equals.
        result = 31 * result + (startFraction != +0.0f ? Float.floatToIntBits(startFraction) : 0);
        result = 31 * result + end.hashCode();
        result = 31 * result + (endFraction != +0.0f ? Float.floatToIntBits(endFraction) : 0);
        return result;
    }

    @Override public String toString() {
        return "PathSegment{" +
                "start=" + start +
                ", startFraction=" + startFraction +
                ", end=" + end +
                ", endFraction=" + endFraction +
                '}';
    }
}
