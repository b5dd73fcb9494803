package unnamed;

/**
 * A point or offset on the screen, in pixels.
 */
public class ScreenPoint2 {
    public float x;
    public float y;

    public ScreenPoint2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float length() {
        return (float) Math.hypot(x, y);
    }
}
