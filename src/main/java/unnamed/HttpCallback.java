package unnamed;

/**
 * Told of every HTTP answer the app's client gets (its URL and status code).
 */
public interface HttpCallback {
    void onResponse(String url, int code);
}
