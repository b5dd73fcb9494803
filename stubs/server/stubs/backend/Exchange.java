package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the backend replacement: method, action path (after the service prefix), query, JSON body, the
 * account of its bearer token; and its answer.
 */
public class Exchange {
    public final String method;

    /** The path after the service prefix, e.g. "account/sync". */
    public final String action;

    public final Map<String, String> query = new HashMap<>();

    public final JsonObject body;

    /** The signed-in account (bearer token), or null. */
    public final BackendState.Account account;

    private final HttpExchange http;

    Exchange(HttpExchange http, String action, BackendState state) throws IOException {
        this.http = http;
        this.method = http.getRequestMethod();
        this.action = action;
        String raw = http.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String text = new String(http.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
        this.body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        String auth = http.getRequestHeaders().getFirst("Authorization");
        this.account = auth != null && auth.startsWith("Bearer ") ? state.byAccessToken(auth.substring(7)) : null;
    }

    public String str(String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * {"resultCode":code,"resultDesc":desc}, to add fields to before answer.
     */
    public static JsonObject result(int code, String desc) {
        JsonObject json = new JsonObject();
        json.addProperty("resultCode", code);
        json.addProperty("resultDesc", desc);
        return json;
    }

    public void answer(JsonObject json) throws IOException {
        answer(200, "application/json", json.toString());
    }

    public void answer(int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        http.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        http.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(bytes);
        }
    }
}
