package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JsonConverter over Gson; text that does not parse gives null.
 */
public class JsonConverterImpl implements JsonConverter {
    private final Gson gson = new Gson();

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }

    @Override
    public <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            LogManager.getInstance().warn("JsonConverter", e.getMessage());
            return null;
        }
    }
}
