/*
 * Resolves service base URLs through a GRS client that is cached in static state and tied to the
 * service country used last.
 */
package com.huawei.wisesecurity.keyindex.remote;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;

public class GrsUtil {
    public static GrsClient grsClient;
    public static String lastSerCountry;

    /**
     * Synchronized on the class, like getHaUrl, so the two wrappers never replace the shared
     * client and country at once.
     */
    public static synchronized String getKeyIndexUrl(Context context, String serCountry) {
        return getUrl(context,
                serCountry,
                "com.huawei.cloud.keyindex",
                "ROOT");
    }

    /**
     * get ha url
     * @param context app context
     * @param serCountry service country code
     * @return grs service hostname
     */
    public static synchronized String getHaUrl(Context context, String serCountry) {
        return getUrl(context,
                serCountry,
                "com.huawei.cloud.hianalytics",
                "ROOT");

    }

    /**
     * Has no lock of its own; grsClient and lastSerCountry are static and shared by every caller.
     */
    public static String getUrl(Context context, String serCountry, String grsName, String apiName) {
        // A client is built on first use or when the country differs from the last one; calls for
        // countries A, A, B, A build three clients.
        if (grsClient == null || !serCountry.equals(lastSerCountry)) {
            lastSerCountry = serCountry;
            GrsBaseInfo baseInfo = new GrsBaseInfo();
            baseInfo.setSerCountry(serCountry);
            grsClient = new GrsClient(context, baseInfo);
        }
        // A null result here is what NetUtil.getUrl treats as a failed lookup.
        return grsClient.synGetGrsUrl(grsName, apiName);
    }
}
