package unnamed;

public class CodedException extends Exception {

    public static final long SERIAL_VERSION = 1L;

    /**
     * Public and mutable. Only the (String) and (String, String) constructors fill them, and code
     * is null otherwise.
     */
    public String    description;
    public String    code;

    public CodedException() {
        super();
    }

    public String getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Creates an exception with the given cause.
     *
     * @param cause
     *            the exception's cause
     */
    public CodedException(Throwable cause) {
        super(cause);
    }

    /**
     * Creates an exception with the given detail message and cause.
     *
     * @param detailMessage
     *            the exception's detail message
     * @param cause
     *            the exception's cause
     */
    public CodedException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

    /**
     * The code also becomes the detail message, so getMessage returns it.
     */
    public CodedException(String code) {
        super(code);
        this.code = code;
    }

    /**
     * No detail message is passed to the superclass, so getMessage is null and the text is only in
     * description.
     */
    public CodedException(String message, String code) {
        this.description = message;
        this.code = code;
    }
}
