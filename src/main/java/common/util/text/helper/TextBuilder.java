package common.util.text.helper;

/**
 * Builds the key index SDK's error texts: a prefix, then what went wrong.
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static StringBuilder start(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * The prefix followed by the exception's message.
     */
    public static String appendError(Exception e, StringBuilder text) {
        return text.append(e.getMessage()).toString();
    }

    /**
     * The prefix followed by the exception's class and message.
     */
    public static String withCause(Exception e, StringBuilder text) {
        return text.append(e.getClass().getSimpleName()).append(": ").append(e.getMessage()).toString();
    }

    public static String concat(String text, int value) {
        return text + value;
    }
}
