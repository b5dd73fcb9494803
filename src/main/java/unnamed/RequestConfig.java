package unnamed;

/**
 * How presenters and screens read the data a request delivered: to JSON and back into an entity.
 */
public interface RequestConfig {
    String toJson(Object object);

    /**
     * JSON text, or an object of another type, read as type; null when it does not fit.
     */
    <T> T fromJson(Object data, Class<T> type);

    <T> T fromJson(String json, Class<T> type);

    /**
     * Same as fromJson.
     */
    <T> T parse(Object data, Class<T> type);
}
