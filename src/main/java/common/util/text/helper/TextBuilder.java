package common.util.text.helper;

/**
 * Builds the key index SDK's error texts (a prefix, then what went wrong) and the conference beans' toString texts
 * (a header line, one "name: value" line a field, a closing line; the line break is the system property named).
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

    /**
     * Puts the header into the text, ends its line and starts the first field's line with its label.
     */
    public static void appendHeader(String lineProperty, StringBuilder header, StringBuilder text, String label) {
        text.append(header).append(System.getProperty(lineProperty)).append(label);
    }

    /**
     * Ends the line in {@code line} and starts the next one with its label in {@code text}.
     */
    public static void appendLine(String lineProperty, StringBuilder line, StringBuilder text, String label) {
        line.append(System.getProperty(lineProperty));
        text.append(label);
    }

    /**
     * Ends the last line, appends the closing text and returns the whole text.
     */
    public static String finish(String lineProperty, StringBuilder line, StringBuilder text, String end) {
        line.append(System.getProperty(lineProperty));
        return text.append(end).toString();
    }
}
