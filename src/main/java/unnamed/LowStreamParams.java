package unnamed;

/**
 * Encoder parameters of the low video stream, sent to the engine as JSON.
 */
public class LowStreamParams {
    public int width = 320;
    public int height = 180;
    public int frameRate = 15;
    public int bitRate = 140;
}
