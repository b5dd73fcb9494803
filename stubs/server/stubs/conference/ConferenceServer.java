package stubs.conference;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.cloudservice.mediaservice.common.bean.JoinChannelRsp;
import com.huawei.cloudservice.mediaservice.common.bean.RefreshTokenRsp;
import com.huawei.cloudservice.mediaservice.common.bean.WebSocketRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.ConfControlBean;
import com.huawei.cloudservice.mediaservice.conference.beans.ConfInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.ControlUser;
import com.huawei.cloudservice.mediaservice.conference.beans.control.AttendeeInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.InConferenceInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.control.JoinConferenceReq;
import com.huawei.cloudservice.mediaservice.conference.beans.control.JoinConferenceRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.NotifyAppDataReq;
import com.huawei.cloudservice.mediaservice.conference.beans.control.QueryUserListRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.ConferenceInformation;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.ConferenceSettings;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.QueryConferenceReq;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.QueryConferenceRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.ScheduleConferenceReq;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.ScheduleConferenceRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey.NegotiateKey;
import com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey.NegotiateKeyNotifyReq;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.TargetUser;

/**
 * Replacement of the conference server, in this process on free ports of 127.0.0.1 (the app reaches it through
 * conference_http_base and conference_ws_url, pointed at it with SiteManager.setUrls): REST create and query of
 * conferences and the media scheduler's RTC credentials; on the control websocket the members join (each gets a
 * media uid and the conference media key wrapped for its device key, "notifyConferenceKey"),
 * report their status (event 218 to the others), send app data (event 224 to the others or the
 * target users), leave (202) and end the conference (113).
 */
public class ConferenceServer {
    /**
     * A conference and its members.
     */
    public static class Conf {
        public String id;
        public String inConferenceId;
        public String chairmanId;
        public String topic;
        public int state = 1;
        public byte[] mediaKey;
        public final Map<String, Member> members = new ConcurrentHashMap<>();
    }

    /**
     * A member's connection and its media state.
     */
    public static class Member {
        public String userId;
        public WebSocket socket;
        public String mediaUid;
        public String devicePublicKey;
        public boolean rtcJoined;
    }

    public final Map<String, Conf> conferences = new ConcurrentHashMap<>();
    /** The media provider (RTC engine) handed out on join: 0 Agora, 1 the HW engine. */
    public volatile int mediaProvider = 0;
    public final KeyProvider keys = new KeyProvider();
    private final Gson gson = new Gson();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private HttpServer http;
    private WebSocketServer ws;

    /** Starts the REST and websocket servers on free ports and waits until both listen. */
    public void start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::onHttp);
        http.start();
        CountDownLatch listening = new CountDownLatch(1);
        ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                conn.setAttachment(query(handshake.getResourceDescriptor()));
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                onWsMessage(conn, message);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
                listening.countDown();
            }
        };
        ws.setReuseAddr(true);
        ws.start();
        listening.await();
    }

    /** The REST base URL (conference_http_base) of this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The control websocket URL (conference_ws_url) of this server. */
    public String wsUrl() {
        return "ws://127.0.0.1:" + ws.getPort() + "/conference-control/v1/ws";
    }

    public void stop() throws Exception {
        http.stop(0);
        ws.stop(1000);
    }

    private static Map<String, String> query(String resource) {
        Map<String, String> values = new ConcurrentHashMap<>();
        String raw = URI.create(resource).getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return values;
    }

    private void onHttp(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                JsonObject.class);
        String userId = exchange.getRequestHeaders().getFirst("x-userid");
        Object rsp;
        int status = 200;
        if (path.endsWith("/conference/create")) {
            rsp = create(gson.fromJson(body, ScheduleConferenceReq.class), userId);
        } else if (path.endsWith("/conference/query")) {
            rsp = query(gson.fromJson(body, QueryConferenceReq.class));
        } else if (path.endsWith("/channel/join")) {
            JoinChannelRsp join = new JoinChannelRsp();
            join.providerAppId = "rtc-app";
            join.providerToken = "rtc-" + body.get("channelId").getAsString() + "-" + body.get("userId").getAsString();
            rsp = join;
        } else if (path.endsWith("/channel/token/refresh")) {
            RefreshTokenRsp refresh = new RefreshTokenRsp();
            refresh.mediaScheduleToken = UUID.randomUUID().toString();
            refresh.providerToken = "rtc-" + body.get("channelId").getAsString() + "-" + body.get("userId").getAsString();
            rsp = refresh;
        } else {
            status = 404;
            rsp = new BaseCtrlRsp(404, "no such request");
        }
        byte[] out = gson.toJson(rsp).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private ScheduleConferenceRsp create(ScheduleConferenceReq req, String userId) {
        Conf conf = new Conf();
        conf.id = String.valueOf(ids.incrementAndGet());
        conf.inConferenceId = "in-" + conf.id;
        conf.chairmanId = req.getChairmanId() != null ? req.getChairmanId() : userId;
        conf.topic = req.getConferenceSettings() == null ? null : req.getConferenceSettings().getTopic();
        conf.mediaKey = keys.newMediaKey();
        conferences.put(conf.id, conf);
        ScheduleConferenceRsp rsp = new ScheduleConferenceRsp();
        rsp.setConferenceInfo(information(conf));
        return rsp;
    }

    private QueryConferenceRsp query(QueryConferenceReq req) {
        QueryConferenceRsp rsp = new QueryConferenceRsp();
        Conf conf = conferences.get(String.valueOf(req.getConferenceId()));
        if (conf == null) {
            rsp.setCode(404);
            rsp.setMessage("conference not found");
        } else {
            rsp.setConferenceInfo(information(conf));
        }
        return rsp;
    }

    private ConferenceInformation information(Conf conf) {
        ConferenceInformation info = new ConferenceInformation();
        info.setConferenceId(conf.id);
        info.setChairmanId(conf.chairmanId);
        info.setConferenceState(conf.state);
        ConferenceSettings settings = new ConferenceSettings();
        settings.setTopic(conf.topic);
        settings.setMediaType(0);
        settings.setChairmanCode("c" + conf.id);
        settings.setParticipantCode("p" + conf.id);
        info.setConferenceSettings(settings);
        return info;
    }

    private void onWsMessage(WebSocket conn, String text) {
        if ("ping".equals(text)) {
            conn.send("pong");
            return;
        }
        WebSocketRsp msg = gson.fromJson(text, WebSocketRsp.class);
        if (!"req".equals(msg.getType())) {
            return;
        }
        Map<String, String> q = conn.getAttachment();
        Conf conf = conferences.get(q.getOrDefault("x-cid", ""));
        String userId = q.get("x-userid");
        BaseCtrlRsp rsp;
        if (conf == null) {
            rsp = new BaseCtrlRsp(2005, "conference not found");
        } else {
            rsp = onRequest(conf, userId, conn, msg);
        }
        send(conn, "rsp", msg.getAction(), msg.getId(), rsp);
    }

    private BaseCtrlRsp onRequest(Conf conf, String userId, WebSocket conn, WebSocketRsp msg) {
        JsonObject data = gson.fromJson(msg.getData(), JsonObject.class);
        switch (msg.getAction()) {
            case "joinConference":
                return join(conf, userId, conn, gson.fromJson(data, JoinConferenceReq.class));
            case "reportUserStatus":
                if (data.has("state") && data.get("state").getAsInt() == 1) {
                    onRtcJoined(conf, conf.members.get(userId));
                }
                return new BaseCtrlRsp(0, "success");
            case "notifyAppData":
                NotifyAppDataReq app = gson.fromJson(data, NotifyAppDataReq.class);
                ConfControlBean bean = event(conf, 224, userId);
                bean.data = app.getData();
                List<String> targets = new ArrayList<>();
                if (app.getTargetUsers() != null) {
                    for (TargetUser target : app.getTargetUsers()) {
                        targets.add(target.userId);
                    }
                }
                for (Member other : conf.members.values()) {
                    if (!other.userId.equals(userId) && (targets.isEmpty() || targets.contains(other.userId))) {
                        notify(other, bean);
                    }
                }
                return new BaseCtrlRsp(0, "success");
            case "queryUserList":
                QueryUserListRsp list = new QueryUserListRsp();
                list.userList = new ArrayList<>();
                for (Member member : conf.members.values()) {
                    AttendeeInfo info = new AttendeeInfo();
                    info.userId = member.userId;
                    info.mediaUid = member.mediaUid;
                    info.mediaState = member.rtcJoined ? 1 : 0;
                    list.userList.add(info);
                }
                list.totalUserCount = list.userList.size();
                list.code = 0;
                return list;
            case "exitConference":
                Member left = conf.members.remove(userId);
                ConfControlBean exit = event(conf, 202, userId);
                exit.users = new ArrayList<>();
                exit.users.add(controlUser(left == null ? new Member() : left, userId));
                conf.members.values().forEach(other -> notify(other, exit));
                return new BaseCtrlRsp(0, "success");
            case "endConference":
                if (!conf.chairmanId.equals(userId)) {
                    return new BaseCtrlRsp(403, "not the chairman");
                }
                conf.state = 2;
                conf.members.remove(userId);
                ConfControlBean end = event(conf, 113, userId);
                end.conference = new ConfInfo();
                end.conference.endReason = 0;
                conf.members.values().forEach(other -> notify(other, end));
                conf.members.clear();
                return new BaseCtrlRsp(0, "success");
            default:
                return new BaseCtrlRsp(404, "unknown action");
        }
    }

    private BaseCtrlRsp join(Conf conf, String userId, WebSocket conn, JoinConferenceReq req) {
        if (conf.state == 2) {
            return new BaseCtrlRsp(2005, "conference ended");
        }
        Member member = new Member();
        member.userId = userId;
        member.socket = conn;
        member.mediaUid = String.valueOf(ids.incrementAndGet());
        member.devicePublicKey = req.devicePublicKey;
        conf.members.put(userId, member);
        if (member.devicePublicKey != null) {
            try {
                NegotiateKeyNotifyReq notify = new NegotiateKeyNotifyReq();
                notify.inConferenceId = conf.inConferenceId;
                notify.key = new NegotiateKey(conf.inConferenceId, userId, userId, keys.publicKey(),
                        keys.wrap(conf.mediaKey, member.devicePublicKey), 1);
                send(conn, "req", "notifyConferenceKey", UUID.randomUUID().toString(), notify);
            } catch (Exception e) {
                return new BaseCtrlRsp(500, "key wrap failed");
            }
        }
        JoinConferenceRsp rsp = new JoinConferenceRsp();
        rsp.code = 0;
        rsp.inConferenceId = conf.inConferenceId;
        rsp.channelId = "channel-" + conf.id;
        rsp.channelToken = UUID.randomUUID().toString();
        rsp.mediaUid = member.mediaUid;
        rsp.mediaProvider = mediaProvider;
        rsp.mediaRole = 1;
        rsp.isChairman = conf.chairmanId.equals(userId);
        rsp.mediaDataEncrypt = member.devicePublicKey != null;
        InConferenceInfo info = new InConferenceInfo();
        info.chairmanId = conf.chairmanId;
        info.enableMic = 1;
        info.enableCamera = 1;
        info.state = conf.state;
        rsp.inConferenceInfo = info;
        return rsp;
    }

    /**
     * The member is in the RTC channel: the others hear of it, and it hears of those already in.
     */
    private void onRtcJoined(Conf conf, Member member) {
        if (member == null) {
            return;
        }
        member.rtcJoined = true;
        ConfControlBean joined = event(conf, 218, member.userId);
        joined.users = new ArrayList<>();
        joined.users.add(controlUser(member, member.userId));
        ConfControlBean present = event(conf, 218, member.userId);
        present.users = new ArrayList<>();
        for (Member other : conf.members.values()) {
            if (other != member) {
                notify(other, joined);
                if (other.rtcJoined) {
                    present.users.add(controlUser(other, other.userId));
                }
            }
        }
        if (!present.users.isEmpty()) {
            notify(member, present);
        }
    }

    private ControlUser controlUser(Member member, String userId) {
        ControlUser user = new ControlUser();
        user.userId = userId;
        user.nickname = userId;
        user.mediaUid = member.mediaUid;
        user.mediaState = member.rtcJoined ? 1 : 0;
        user.mic = 1;
        user.camera = 1;
        return user;
    }

    private ConfControlBean event(Conf conf, int type, String userId) {
        ConfControlBean bean = new ConfControlBean();
        bean.conferenceId = conf.id;
        bean.inConferenceId = conf.inConferenceId;
        bean.eventType = type;
        bean.userId = userId;
        return bean;
    }

    private void notify(Member member, ConfControlBean bean) {
        if (member.socket != null && member.socket.isOpen()) {
            send(member.socket, "msg", "notify", UUID.randomUUID().toString(), bean);
        }
    }

    private void send(WebSocket conn, String type, String action, String id, Object data) {
        WebSocketRsp msg = new WebSocketRsp();
        msg.setType(type);
        msg.setAction(action);
        msg.setId(id);
        msg.setData(gson.toJson(data));
        conn.send(gson.toJson(msg));
    }
}
