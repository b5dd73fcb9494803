package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend actions of sign-in and the device: account/sync (HUAWEI ID -> account code), oauth/token (an
 * authorization code, exchanged with the account service, or a refresh token -> tokens; 40304 for a code or token
 * it does not know, 40305 for a HUAWEI ID never synced), privacy/sign (read, sign, revoke a device's agreements),
 * push/token (the signed-in account's push token) and agreement (an agreement's text).
 */
public class AccountHandler implements Handler {
    private final BackendState state;

    public AccountHandler(BackendState state) {
        this.state = state;
    }

    @Override
    public boolean handle(Exchange ex) throws IOException {
        switch (ex.action) {
            case "account/sync":
                sync(ex);
                return true;
            case "oauth/token":
                token(ex);
                return true;
            case "privacy/sign":
                if ("GET".equals(ex.method)) {
                    signInfo(ex);
                } else {
                    sign(ex);
                }
                return true;
            case "push/token":
                pushToken(ex);
                return true;
            case "agreement":
                ex.answer(200, "text/html", "<html><body><h1>Agreement " + ex.query.get("type")
                    + "</h1><p>The terms of AR Remote Assistance.</p></body></html>");
                return true;
            default:
                return false;
        }
    }

    private void sync(Exchange ex) throws IOException {
        String hwUid = ex.str("hwUid");
        if (hwUid.isEmpty()) {
            ex.answer(Exchange.result(400, "hwUid missing"));
            return;
        }
        BackendState.Account account = state.syncAccount(hwUid, ex.str("nickName"), ex.str("avatar"));
        JsonObject json = Exchange.result(200, "ok");
        json.addProperty("acctCd", account.acctCd);
        json.addProperty("isRead", false);
        ex.answer(json);
    }

    private void token(Exchange ex) throws IOException {
        String grantType = ex.str("grantType");
        String hwUid;
        if ("authorization_code".equals(grantType)) {
            hwUid = HuaweiIdAuthService.exchangeAuthorizationCode(ex.str("code"));
        } else if ("refresh_token".equals(grantType)) {
            hwUid = state.refreshTokens.remove(ex.str("refreshToken"));
        } else {
            ex.answer(Exchange.result(400, "grantType unknown"));
            return;
        }
        if (hwUid == null) {
            ex.answer(Exchange.result(40304, "authentication failed"));
            return;
        }
        BackendState.Account account = state.accountsByUid.get(hwUid);
        if (account == null) {
            ex.answer(Exchange.result(40305, "account not synced"));
            return;
        }
        String[] tokens = state.issueTokens(account);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", tokens[0]);
        data.addProperty("refreshToken", tokens[1]);
        data.addProperty("tokenType", "Bearer");
        data.addProperty("expiresIn", 3600);
        data.addProperty("hmsUid", account.hwUid);
        JsonObject json = Exchange.result(200, "ok");
        json.add("data", data);
        ex.answer(json);
    }

    private void signInfo(Exchange ex) throws IOException {
        String deviceId = ex.query.getOrDefault("deviceId", "");
        if (deviceId.isEmpty()) {
            ex.answer(Exchange.result(400, "deviceId missing"));
            return;
        }
        JsonArray data = new JsonArray();
        state.signatures.getOrDefault(deviceId, Map.of()).values().forEach(data::add);
        JsonObject json = Exchange.result(200, "ok");
        json.add("data", data);
        ex.answer(json);
    }

    private void sign(Exchange ex) throws IOException {
        String deviceId = ex.str("deviceId");
        if (deviceId.isEmpty() || !ex.body.has("agrTypes")) {
            ex.answer(Exchange.result(400, "deviceId or agrTypes missing"));
            return;
        }
        boolean agree = ex.body.has("agree") && ex.body.get("agree").getAsBoolean();
        Map<Integer, JsonObject> signed = state.signatures.computeIfAbsent(deviceId, id -> new ConcurrentHashMap<>());
        for (JsonElement type : ex.body.getAsJsonArray("agrTypes")) {
            JsonObject signature = new JsonObject();
            signature.addProperty("agrType", type.getAsInt());
            signature.addProperty("isAgree", agree);
            signature.addProperty("signTime", System.currentTimeMillis());
            signed.put(type.getAsInt(), signature);
        }
        ex.answer(Exchange.result(200, "ok"));
    }

    private void pushToken(Exchange ex) throws IOException {
        if (ex.account == null) {
            ex.answer(Exchange.result(403, "not signed in"));
            return;
        }
        String token = ex.str("pushToken");
        if (token.isEmpty()) {
            ex.answer(Exchange.result(400, "pushToken missing"));
            return;
        }
        state.pushTokens.put(ex.account.acctCd, token);
        ex.answer(Exchange.result(200, "ok"));
    }
}
