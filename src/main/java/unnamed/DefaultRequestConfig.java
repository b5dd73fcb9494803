package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * RequestConfig over Gson, also the stores' JsonConverter. Data that already has the type is handed back as it is;
 * other objects go through JSON; text that does not parse gives null.
 */
public class DefaultRequestConfig implements RequestConfig, JsonConverter {
    private static final String TAG = "DefaultRequestConfig";

    private final Gson gson = new Gson();

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }

    @Override
    public <T> T fromJson(Object data, Class<T> type) {
        if (data == null) {
            return null;
        }
        if (type.isInstance(data)) {
            return type.cast(data);
        }
        if (data instanceof String) {
            return fromJson((String) data, type);
        }
        try {
            return gson.fromJson(gson.toJsonTree(data), type);
        } catch (JsonParseException | IllegalStateException e) {
            LogManager.getInstance().warn(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            LogManager.getInstance().warn(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public <T> T parse(Object data, Class<T> type) {
        return fromJson(data, type);
    }
}
