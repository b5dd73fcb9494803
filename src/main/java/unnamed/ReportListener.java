package unnamed;

/**
 * Hears the result of reporting this user's info.
 */
public interface ReportListener {
}
