/*
 * Builds the media-scheduler Retrofit service for a given site id. It uses ApiFactory's Retrofit
 * instance for that site.
 */
package unnamed;

import android.content.Context;

/**
 * The media scheduler client of a site.
 */
public final class RtcServiceFactory {
    private final ApiFactory apiFactory;

    private RtcServiceFactory(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    /**
     * A new wrapper is created on every call. Only the ApiFactory it wraps comes from
     * ApiFactory.getInstance.
     */
    public static RtcServiceFactory getInstance(Context context) {
        return new RtcServiceFactory(ApiFactory.getInstance(context));
    }

    public RtcResourceService getService(String siteId) {
        return apiFactory.getRetrofit(siteId).create(RtcResourceService.class);
    }
}
