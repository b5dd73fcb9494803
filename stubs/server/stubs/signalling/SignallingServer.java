package stubs.signalling;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.huawei.ar.remoteassistance.R;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Replacement of the signalling ("ara") WebSocket server the app reaches through ws_http_url_release.
 * A connection is one signed-in user (handshake header userId). Each JSON event goes to the users in its
 * friendUIds, stamped with the sender's hwUid in userInfo. An invite ("1" ask for help, "2" offer help)
 * to a user who is not connected is answered with "7" (offline), to a user already in a call with "11"
 * (busy), and between users who are not friends with "12" (the sender dropped the friend) or "13" (the
 * friend dropped the sender); these answers carry the invited user's hwUid. Refuse ("4") and hang-up ("9")
 * end the pair's call. Presence goes to the friends online: "10" when a user
 * signs in or a call ends, "8" (busy) when a call starts, "7" when the user leaves; a user signing in gets
 * the presence of the friends online. The heartbeat text is echoed.
 */
public class SignallingServer extends WebSocketServer {
    private static final String HEARTBEAT = "ara-heart";

    /** Signed-in users by uid. */
    private final Map<String, WebSocket> users = new ConcurrentHashMap<>();

    /** Users in a call (ringing or talking), each mapped to the other party. */
    private final Map<String, String> inCall = new ConcurrentHashMap<>();

    /** The friends of a uid; null means everyone is everyone's friend. */
    private volatile Function<String, Collection<String>> friends;

    private volatile boolean started;

    public SignallingServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** Starts a server on the port and waits until it listens. */
    public static SignallingServer launch(int port) throws InterruptedException {
        SignallingServer server = new SignallingServer(port);
        server.start();
        synchronized (server) {
            while (!server.started) {
                server.wait(50);
            }
        }
        return server;
    }

    /** The app's context with ws_http_url_release pointing at this server's port (the way the app reads it). */
    public Context appContext(Context base) {
        String url = "ws://127.0.0.1:" + getPort() + "/ara";
        Resources res = base.getResources();
        Resources withUrl = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.ws_http_url_release ? url : super.getString(id);
            }
        };
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return withUrl;
            }
        };
    }

    public void setFriends(Function<String, Collection<String>> friends) {
        this.friends = friends;
    }

    @Override
    public void onStart() {
        synchronized (this) {
            started = true;
            notifyAll();
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String uid = handshake.getFieldValue("userId");
        if (uid.isEmpty()) {
            JsonObject refusal = new JsonObject();
            refusal.addProperty("code", 40302);
            refusal.addProperty("resultDesc", "userId is incorrect");
            conn.send(refusal.toString());
            conn.close();
            return;
        }
        conn.setAttachment(uid);
        users.put(uid, conn);
        // Presence: the friends online learn that uid is online, and uid learns who of them is
        // online or busy.
        announce(uid, "10");
        for (String friend : users.keySet()) {
            if (!friend.equals(uid) && isFriend(uid, friend) && isFriend(friend, uid)) {
                deliver(uid, friend, inCall.containsKey(friend) ? "8" : "10", new JsonObject());
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String uid = conn.getAttachment();
        if (uid != null && users.remove(uid, conn)) {
            endCall(uid);
            announce(uid, "7");
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        if (HEARTBEAT.equals(message)) {
            conn.send(HEARTBEAT);
            return;
        }
        String sender = conn.getAttachment();
        JsonObject req = JsonParser.parseString(message).getAsJsonObject();
        String eventType = text(req, "eventType");
        JsonElement targets = req.get("friendUIds");
        if (sender == null || eventType == null || targets == null || !targets.isJsonArray()) {
            return;
        }
        for (JsonElement target : (JsonArray) targets) {
            route(sender, target.getAsString(), eventType, req);
        }
    }

    private void route(String sender, String target, String eventType, JsonObject req) {
        boolean invite = "1".equals(eventType) || "2".equals(eventType);
        if (invite) {
            String answer = null;
            if (!isFriend(sender, target)) {
                answer = "12";
            } else if (!isFriend(target, sender)) {
                answer = "13";
            } else if (!users.containsKey(target)) {
                answer = "7";
            } else if (inCall.containsKey(target)) {
                answer = "11";
            }
            if (answer != null) {
                deliver(sender, target, answer, new JsonObject());
                return;
            }
            inCall.put(sender, target);
            inCall.put(target, sender);
            announce(sender, "8");
            announce(target, "8");
        } else if ("4".equals(eventType) || "9".equals(eventType)) {
            if (target.equals(inCall.get(sender))) {
                endCall(sender);
            }
        }
        deliver(target, sender, eventType, req);
    }

    private boolean isFriend(String uid, String other) {
        Function<String, Collection<String>> lookup = friends;
        if (lookup == null) {
            return true;
        }
        Collection<String> list = lookup.apply(uid);
        return list != null && list.contains(other);
    }

    private void endCall(String uid) {
        String peer = inCall.remove(uid);
        if (peer != null) {
            inCall.remove(peer, uid);
            announce(peer, "10");
            if (users.containsKey(uid)) {
                announce(uid, "10");
            }
        }
    }

    /** Tells the friends online of uid its presence: "10" online, "8" busy, "7" offline. */
    private void announce(String uid, String eventType) {
        for (String friend : users.keySet()) {
            if (!friend.equals(uid) && isFriend(uid, friend) && isFriend(friend, uid)) {
                deliver(friend, uid, eventType, new JsonObject());
            }
        }
    }

    /** Sends an event to a user as coming from another: the fields of the request plus userInfo.hwUid. */
    private void deliver(String to, String from, String eventType, JsonObject req) {
        WebSocket conn = users.get(to);
        if (conn == null || !conn.isOpen()) {
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("eventType", eventType);
        for (String key : new String[] {"conferenceId", "creatorCode", "definition"}) {
            if (text(req, key) != null) {
                data.addProperty(key, text(req, key));
            }
        }
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("hwUid", from);
        data.add("userInfo", userInfo);
        JsonObject result = new JsonObject();
        result.addProperty("resultCode", 0);
        result.add("data", data);
        conn.send(result.toString());
    }

    private static String text(JsonObject obj, String key) {
        JsonElement value = obj.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }
}
