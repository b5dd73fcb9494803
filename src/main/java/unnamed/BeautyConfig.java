/*
 * Holds the four beauty filter levels as plain public fields.
 */
package unnamed;

/**
 * Beauty filter levels.
 */
public class BeautyConfig {
    public int contrast;
    public float lightening;
    public float smoothness;
    public float redness;
}
