package stubs.conference;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.cloudservice.mediaservice.common.bean.WebSocketRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.ConfControlBean;
import com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey.NegotiateKeyNotifyReq;

import org.java_websocket.handshake.ServerHandshake;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.C2CKeyPairUtil;
import unnamed.HexUtil2;
import unnamed.KeyPairInfo;

/**
 * Another member of a conference (another device) for tests: it joins over the control websocket
 * with its own device key, reports that it is in the RTC channel, sends app data and keeps what
 * it hears (control events, app data, the media key it unwrapped).
 */
public class ConferencePeer extends org.java_websocket.client.WebSocketClient {
    public final String userId;
    public final KeyPairInfo deviceKeys = C2CKeyPairUtil.genKeyPair();
    public final List<ConfControlBean> events = new CopyOnWriteArrayList<>();
    public final List<String> appData = new CopyOnWriteArrayList<>();
    public volatile String mediaKeyHex;
    public volatile JsonObject joinRsp;
    private final Gson gson = new Gson();

    public ConferencePeer(ConferenceServer server, String conferenceId, String userId) {
        super(URI.create(server.wsUrl() + "?x-cid="
                + conferenceId + "&x-userid=" + userId));
        this.userId = userId;
    }

    /** This member's device creates a conference with itself as chairman; the server's conferenceInfo. */
    public static JsonObject createConference(ConferenceServer server, String chairman) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl()
                + "conference-manage/v1/conference/create").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("x-userid", chairman);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"chairmanId\":\"" + chairman + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("conferenceInfo");
    }

    public void request(String action, Object data) {
        WebSocketRsp msg = new WebSocketRsp();
        msg.setType("req");
        msg.setAction(action);
        msg.setId(UUID.randomUUID().toString());
        msg.setData(gson.toJson(data));
        send(gson.toJson(msg));
    }

    /**
     * Joins the conference and tells it this member is in the RTC channel.
     */
    public void join() {
        JsonObject join = new JsonObject();
        join.addProperty("devicePublicKey", Base64.encodeToString(deviceKeys.publicKey, Base64.NO_WRAP));
        request("joinConference", join);
        JsonObject status = new JsonObject();
        status.addProperty("state", 1);
        request("reportUserStatus", status);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onMessage(String text) {
        WebSocketRsp msg = gson.fromJson(text, WebSocketRsp.class);
        if ("notify".equals(msg.getAction())) {
            ConfControlBean bean = gson.fromJson(msg.getData(), ConfControlBean.class);
            events.add(bean);
            if (bean.getEventType() == 224) {
                appData.add(bean.getData());
            }
        } else if ("notifyConferenceKey".equals(msg.getAction())) {
            NegotiateKeyNotifyReq req = gson.fromJson(msg.getData(), NegotiateKeyNotifyReq.class);
            String[] parts = req.getKey().getKey().split(":");
            try {
                mediaKeyHex = HexUtil2.bytesToHex(C2CKeyPairUtil.unwrapGroupKey(Base64.decode(parts[1], 0),
                        Base64.decode(parts[2], 0), deviceKeys, req.getKey().getProviderPublicKey()));
            } catch (Exception e) {
                mediaKeyHex = "";
            }
        } else if ("joinConference".equals(msg.getAction())) {
            joinRsp = gson.fromJson(msg.getData(), JsonObject.class);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
