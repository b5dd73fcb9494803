package com.huawei.ar.remoteassistance;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.innovation.hwarasdk.rtc.chat.meeting.transation.OperationEventEntity;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import stubs.conference.ConferencePeer;
import stubs.conference.ConferenceServer;
import stubs.signalling.SignallingPeer;

/**
 * Another person's phone in the start command (host part of AppStart): that account's app, signed in to the
 * signalling replacement, calls the app's user, answers, declines, hangs up, gives up, asks to switch cameras and
 * marks the picture it is shown, as that app would on the servers. It does on its own what that app does unasked:
 * it joins the conference it is told of when its offer of help is accepted or after a switch, and ends its own
 * conference when the app takes over with its camera. What it receives (signalling events, the app's app-data
 * batches) waits for AppStart to print.
 */
final class OtherPhone extends SignallingPeer {
    private static final Map<String, String> MEANINGS = Map.ofEntries(Map.entry("1", "asks for help"),
        Map.entry("2", "offers help"), Map.entry("3", "accepts the call"), Map.entry("4", "refuses or stops calling"),
        Map.entry("7", "offline"), Map.entry("8", "busy"), Map.entry("9", "hangs up"), Map.entry("10", "online"),
        Map.entry("11", "already in a call"), Map.entry("12", "not a friend any more"),
        Map.entry("13", "not a friend any more"), Map.entry("14", "asks to switch cameras"),
        Map.entry("15", "refuses the switch"), Map.entry("16", "agrees to the switch"),
        Map.entry("17", "calls with its camera after the switch"), Map.entry("18", "has no AR"),
        Map.entry("19", "has an old version"));

    private final String uid;

    /** The app's user, whom this phone calls. */
    private final String appUser;

    private final ConferenceServer conferences;

    private final Queue<String> received = new ConcurrentLinkedQueue<>();

    /** This phone in the call's conference, or null. */
    private volatile ConferencePeer media;

    private volatile String conferenceId;

    private volatile boolean chairman;

    /** The app's call ringing here, unanswered. */
    private volatile JsonObject ringing;

    /** This phone offered help: the app, accepting, makes the conference and names it. */
    private volatile boolean offeredHelp;

    private int sequence;

    private OtherPhone(int port, String uid, String appUser, ConferenceServer conferences) {
        super(port, uid);
        this.uid = uid;
        this.appUser = appUser;
        this.conferences = conferences;
    }

    static OtherPhone signIn(int port, String uid, String appUser, ConferenceServer conferences)
        throws InterruptedException {
        OtherPhone phone = new OtherPhone(port, uid, appUser, conferences);
        phone.connectBlocking(5, TimeUnit.SECONDS);
        return phone;
    }

    /**
     * A step of this phone's owner: "call:uid;help|ask", "answer:uid", "decline:uid", "hangup:uid", "giveup:uid",
     * "switch:uid", "mark:uid;x;y".
     */
    void act(String step) throws Exception {
        String[] args = step.substring(step.indexOf(':') + 1).split(";");
        switch (step.substring(0, step.indexOf(':'))) {
            case "call":
                if ("ask".equals(args[1])) {
                    // the one asked for help is shown this phone's camera: its own conference
                    JsonObject info = startConference();
                    send("1", appUser, info.get("conferenceId").getAsString(), code(info));
                } else {
                    offeredHelp = true;
                    send("2", appUser, null, null);
                }
                break;
            case "answer":
                JsonObject call = ringing;
                ringing = null;
                if (call == null) {
                    System.out.println("  (no call rings on " + uid + "'s phone)");
                } else if ("2".equals(call.get("eventType").getAsString())) {
                    // the app offers help: this phone's camera, in the conference it makes
                    JsonObject info = startConference();
                    send("3", appUser, info.get("conferenceId").getAsString(), code(info));
                } else {
                    join(call.get("conferenceId").getAsString());
                    send("3", appUser, call.get("conferenceId").getAsString(), call.get("creatorCode").getAsString());
                }
                break;
            case "decline":
                ringing = null;
                send("4", appUser, null, null);
                break;
            case "hangup":
                send("9", appUser, conferenceId, null);
                leave();
                break;
            case "giveup":
                send("4", appUser, conferenceId, null);
                leave();
                break;
            case "switch":
                send("14", appUser, null, null);
                break;
            default:
                mark(Float.parseFloat(args[1]), Float.parseFloat(args[2]));
                break;
        }
    }

    /** As the helper, a tap on the point (x, y), 0..1, of the picture: the batch the helper's app sends. */
    private void mark(float x, float y) {
        StringBuilder batch = new StringBuilder();
        for (int type : new int[] {1, 3}) {
            OperationEventEntity event = new OperationEventEntity();
            event.label = "null";
            event.type = type;
            event.x = x;
            event.y = y;
            batch.append(OperationEventEntity.format(event));
        }
        JsonObject data = new JsonObject();
        data.addProperty("data", batch.append(OperationEventEntity.formatAck(++sequence)).toString());
        if (media != null) {
            media.request("notifyAppData", data);
        }
    }

    /** Prints what this phone received since the last step. */
    void report() {
        String line;
        while ((line = received.poll()) != null) {
            System.out.println("  " + uid + "'s phone received " + line);
        }
    }

    @Override
    public void onMessage(String message) {
        JsonObject data = JsonParser.parseString(message).getAsJsonObject().getAsJsonObject("data");
        if (data == null) {
            return;
        }
        String type = data.get("eventType").getAsString();
        String conferenceId = data.has("conferenceId") ? data.get("conferenceId").getAsString() : null;
        JsonObject sender = data.getAsJsonObject("userInfo");
        received.add(type + " from " + (sender == null ? "?" : sender.get("hwUid").getAsString()) + " ("
            + MEANINGS.getOrDefault(type, "?") + ")" + (conferenceId == null ? "" : ", conference " + conferenceId));
        try {
            if ("1".equals(type) || "2".equals(type)) {
                ringing = data;
            } else if ("3".equals(type) && offeredHelp && conferenceId != null) {
                join(conferenceId);
            } else if ("4".equals(type) || "9".equals(type) || "16".equals(type)) {
                // the call ends, or the app's camera call is to replace this phone's
                ringing = null;
                leave();
            } else if ("17".equals(type)) {
                join(conferenceId);
                send("3", appUser, conferenceId, data.get("creatorCode").getAsString());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private JsonObject startConference() throws Exception {
        JsonObject info = ConferencePeer.createConference(conferences, uid);
        join(info.get("conferenceId").getAsString());
        chairman = true;
        return info;
    }

    private static String code(JsonObject info) {
        return info.getAsJsonObject("conferenceSettings").get("chairmanCode").getAsString();
    }

    private void join(String conferenceId) throws InterruptedException {
        leave();
        ConferencePeer peer = new ConferencePeer(conferences, conferenceId, uid) {
            @Override
            public void onMessage(String text) {
                int before = appData.size();
                super.onMessage(text);
                for (int i = before; i < appData.size(); i++) {
                    received.add("app data " + appData.get(i));
                }
            }
        };
        peer.connectBlocking(5, TimeUnit.SECONDS);
        peer.join();
        media = peer;
        this.conferenceId = conferenceId;
    }

    /** This phone's app leaves the call and its conference (its chairman ends it). */
    private void leave() throws InterruptedException {
        offeredHelp = false;
        ConferencePeer peer = media;
        media = null;
        conferenceId = null;
        if (peer != null) {
            peer.request(chairman ? "endConference" : "exitConference", new JsonObject());
            peer.closeBlocking();
        }
        chairman = false;
    }
}
