/*
 * Builds text of the given length, picking each character uniformly from 62 letters and digits
 * with SecureRandom.
 */
package unnamed;

import java.security.SecureRandom;

/**
 * Random text of letters and digits.
 */
public final class RandomTextUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomTextUtil() {
    }

    /**
     * Length 0 gives ""; a negative length throws from the StringBuilder constructor.
     */
    public static String generate(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
