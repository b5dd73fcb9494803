package stubs.signalling;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A second party on the signalling server, as another device would be: signs in as a uid, sends events
 * to a peer and collects the events it receives (the "data" of each message).
 */
public class SignallingPeer extends WebSocketClient {
    private final BlockingQueue<JsonObject> events = new LinkedBlockingQueue<>();

    public SignallingPeer(int port, String uid) {
        super(URI.create("ws://127.0.0.1:" + port + "/ara"));
        addHeader("userId", uid);
    }

    public static SignallingPeer signIn(int port, String uid) throws InterruptedException {
        SignallingPeer peer = new SignallingPeer(port, uid);
        peer.connectBlocking(5, TimeUnit.SECONDS);
        return peer;
    }

    /** Sends an event to one user; conferenceId and creatorCode may be null. */
    public void send(String eventType, String to, String conferenceId, String creatorCode) {
        JsonObject req = new JsonObject();
        req.addProperty("eventType", eventType);
        JsonArray friends = new JsonArray();
        friends.add(to);
        req.add("friendUIds", friends);
        req.addProperty("conferenceId", conferenceId);
        req.addProperty("creatorCode", creatorCode);
        send(req.toString());
    }

    /** The next event of the type received within 5 s (skipping others), or null. */
    public JsonObject next(String eventType) throws InterruptedException {
        return next(eventType, 5000);
    }

    /** The next event of the type received within the time (skipping others), or null. */
    public JsonObject next(String eventType, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        long left;
        while ((left = end - System.currentTimeMillis()) > 0) {
            JsonObject data = events.poll(left, TimeUnit.MILLISECONDS);
            if (data != null && eventType.equals(data.get("eventType").getAsString())) {
                return data;
            }
        }
        return null;
    }

    @Override
    public void onMessage(String message) {
        JsonObject result = JsonParser.parseString(message).getAsJsonObject();
        if (result.has("data")) {
            events.add(result.getAsJsonObject("data"));
        }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
