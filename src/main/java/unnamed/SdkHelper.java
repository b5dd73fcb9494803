package unnamed;

/**
 * What issues the conference server's requests of an app.
 */
public class SdkHelper {
}
