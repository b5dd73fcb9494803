package unnamed;

import com.google.gson.Gson;
import com.huawei.cloudservice.mediaservice.common.bean.WebSocketRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey.NegotiateKey;
import com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey.NegotiateKeyNotifyReq;
import com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey.NegotiateKeyNotifyRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey.NegotiateKeyReq;

/**
 * Handles the server's key requests on a control session: "negotiateConferenceKey" asks for this
 * device's public key, "notifyConferenceKey" brings the media key wrapped for it, which is kept by
 * in-conference id. Each is answered with a "rsp" of the same id.
 */
public class NotifyHandler {
    /**
     * Sends the answer of a server request.
     */
    public interface Reply {
        void send(String id, String action, String data);
    }

    private final Gson gson = new Gson();

    public static void handle(NotifyHandler handler, WebSocketRsp message, Reply reply) {
        (handler == null ? new NotifyHandler() : handler).onMessage(message, reply);
    }

    public void onMessage(WebSocketRsp message, Reply reply) {
        if ("notifyConferenceKey".equals(message.getAction())) {
            NegotiateKeyNotifyReq req = gson.fromJson(message.getData(), NegotiateKeyNotifyReq.class);
            NegotiateKey key = req == null ? null : req.getKey();
            NegotiateKeyNotifyRsp rsp = new NegotiateKeyNotifyRsp();
            if (key != null) {
                if (key.getInConferenceId() == null) {
                    key.setInConferenceId(req.getInConferenceId());
                }
                NegotiateKeyManager.getInstance().putKey(key);
                rsp.setCode(0);
            } else {
                rsp.setCode(1);
            }
            reply.send(message.getId(), message.getAction(), gson.toJson(rsp));
        } else if ("negotiateConferenceKey".equals(message.getAction())) {
            NegotiateKeyReq req = gson.fromJson(message.getData(), NegotiateKeyReq.class);
            NegotiateKeyReq rsp = new NegotiateKeyReq();
            rsp.setPublicKey(KeyManager.getInstance().getPublicKey());
            rsp.setUserId(SdkManager.getInstance().getUserId());
            if (req != null) {
                rsp.setInConferenceId(req.getInConferenceId());
                rsp.setKeyUserDevId(req.getKeyUserDevId());
            }
            rsp.setCode(0);
            reply.send(message.getId(), message.getAction(), gson.toJson(rsp));
        }
    }
}
