package unnamed;

import android.text.TextUtils;

import com.huawei.ar.remoteassistance.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where the conference server is: its REST base URL and its control websocket URL (settings
 * conference_http_base and conference_ws_url), and the RTC country code of each site.
 */
public final class SiteManager {
    private static final SiteManager INSTANCE = new SiteManager();

    public String defaultCountryCode = "CN";

    public final Map<String, String> siteCountryCodes = new ConcurrentHashMap<>();

    /** Run-time addresses that replace the settings' (null: the settings). */
    private volatile String baseUrl;

    private volatile String wsUrl;

    private SiteManager() {
    }

    public static SiteManager getInstance() {
        return INSTANCE;
    }

    /**
     * Points the app at a conference server at run time, in place of conference_http_base and conference_ws_url.
     */
    public void setUrls(String baseUrl, String wsUrl) {
        this.baseUrl = baseUrl;
        this.wsUrl = wsUrl;
    }

    public String getBaseUrl(String siteId) {
        String url = baseUrl != null ? baseUrl : SystemContext.getContext().getString(R.string.conference_http_base);
        return url.endsWith("/") ? url : url + "/";
    }

    public String getWsUrl(String siteId) {
        String url = wsUrl != null ? wsUrl : SystemContext.getContext().getString(R.string.conference_ws_url);
        return TextUtils.isEmpty(siteId) ? url : url + "/" + siteId;
    }
}
