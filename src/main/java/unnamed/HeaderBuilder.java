/*
 * Builds request headers: the constructor sets device type and app version, later adds replace a
 * header of the same name, and build hands out a copy, so adds after it don't change earlier maps.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers of a conference server request.
 */
public class HeaderBuilder {
    private final Map<String, String> headers = new HashMap<>();

    public HeaderBuilder(Context context) {
        headers.put("x-devtype", "Android");
        headers.put("x-appver", CommonUtil.getAppVersion(context));
    }

    public HeaderBuilder setAppId(String appId) {
        return add("x-appid", appId);
    }

    public HeaderBuilder add(String name, String value) {
        // A null value is skipped, leaving any earlier header of that name in place.
        if (value != null) {
            headers.put(name, value);
        }
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(headers);
    }
}
