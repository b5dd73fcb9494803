package unnamed;

/**
 * Turns objects into JSON and back.
 */
public interface JsonConverter {
    String toJson(Object object);

    <T> T fromJson(String json, Class<T> type);
}
