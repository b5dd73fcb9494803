/*
 * Holds one process-wide factory that caches one Retrofit per base URL returned by SiteManager for
 * a site id, so sites with the same base URL share a client.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the conference server, one per site.
 */
public final class ApiFactory {
    private static volatile ApiFactory instance;

    public final Context context;

    private final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    private ApiFactory(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field builds the instance once and keeps the
     * application context; contexts passed on later calls are ignored.
     */
    public static ApiFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiFactory.class) {
                if (instance == null) {
                    instance = new ApiFactory(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit(String siteId) {
        String baseUrl = SiteManager.getInstance().getBaseUrl(siteId);
        // computeIfAbsent on the concurrent map builds at most one Retrofit per URL, even when
        // several threads call it.
        return retrofits.computeIfAbsent(baseUrl, url -> new Retrofit.Builder().baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create()).build());
    }

    public ConferenceApi getApi(String siteId) {
        return getRetrofit(siteId).create(ConferenceApi.class);
    }
}
