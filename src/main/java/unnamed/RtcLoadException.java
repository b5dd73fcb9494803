package unnamed;

/**
 * The RTC engine library could not be loaded.
 */
public class RtcLoadException extends Exception {
    public RtcLoadException(String message) {
        super(message);
    }
}
