package unnamed;

/**
 * Text of a bean field for the beans' toString: "null" for null, else the value's text with every
 * line after the first indented by four spaces.
 */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }
}
