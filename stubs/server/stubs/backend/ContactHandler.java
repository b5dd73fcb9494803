package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.ar.remoteassistance.common.utils.LetterIndexUtil;
import com.huawei.ar.remoteassistance.common.utils.PhoneUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Backend actions of contacts (contact/&lt;action&gt;, the caller is the bearer token's account): friends grouped by
 * index letter, friend requests (send by code or HUAWEI ID, list, accept: both become friends, delete), search by
 * code, alias, invitations, the WeChat share link; the app's update check (app/action_get_force_update); and the
 * SNS services (sns/login, sns/matchContacts: phone digests -> the accounts whose phone number they hash).
 */
public class ContactHandler implements Handler {
    /** An invitation to the same friend within this time is refused as too frequent (50004). */
    static final long INVITE_INTERVAL_MS = 60_000L;

    /** Invitations a day from one account (50003 past it). */
    static final int INVITE_DAILY_LIMIT = 20;

    private final BackendState state;

    public ContactHandler(BackendState state) {
        this.state = state;
    }

    @Override
    public boolean handle(Exchange ex) throws IOException {
        if ("app/action_get_force_update".equals(ex.action)) {
            JsonObject json = Exchange.result(200, "ok");
            json.addProperty("forcedUpdate", state.forcedUpdate);
            json.addProperty("versionCode", state.latestVersion);
            ex.answer(json);
            return true;
        }
        if ("login".equals(ex.action) || "matchContacts".equals(ex.action)) {
            sns(ex);
            return true;
        }
        if (!ex.action.startsWith("contact/")) {
            return false;
        }
        if (ex.account == null) {
            ex.answer(Exchange.result(40304, "not signed in"));
            return true;
        }
        BackendState.Account me = ex.account;
        switch (ex.action.substring("contact/".length())) {
            case "action_get_contacts":
                ex.answer(contacts(me));
                break;
            case "action_delete_friend":
                ex.answer(deleteFriend(me, byUid(ex.str("friendUid"))));
                break;
            case "action_get_add_records":
                ex.answer(addRecords(me));
                break;
            case "action_accept_friend":
                ex.answer(accept(me, state.byCode(ex.str("friendCd"))));
                break;
            case "action_delete_record":
                state.requests.removeIf(r -> r.toCd.equals(me.acctCd) && r.fromCd.equals(ex.str("friendCd")));
                ex.answer(Exchange.result(200, "ok"));
                break;
            case "action_search_contact":
                ex.answer(search(me, state.byCode(ex.str("friendCd"))));
                break;
            case "action_add_contact":
                ex.answer(add(me, state.byCode(ex.str("friendCd"))));
                break;
            case "action_add_contact_hwuid":
                ex.answer(add(me, byUid(ex.str("hwUid"))));
                break;
            case "action_save_nick_contact":
                ex.answer(saveAlias(me, byUid(ex.str("friendUid")), ex.str("alias")));
                break;
            case "action_push_invite_friend":
                ex.answer(invite(me, byUid(ex.str("friendUid")), ex.str("chatType")));
                break;
            case "action_wx_share_url": {
                JsonObject json = Exchange.result(200, "ok");
                json.addProperty("data", "http://127.0.0.1/share?code=" + me.acctCd);
                ex.answer(json);
                break;
            }
            default:
                return false;
        }
        return true;
    }

    private BackendState.Account byUid(String hwUid) {
        return hwUid == null ? null : state.accountsByUid.get(hwUid);
    }

    private static String nameOf(BackendState.Account account, String alias) {
        return alias != null && !alias.isEmpty() ? alias : account.nickName;
    }

    /** A contact as the app reads it (ContactBaseEntity / NewContactEntity fields). */
    private static JsonObject entity(BackendState.Account account, String alias) {
        JsonObject json = new JsonObject();
        json.addProperty("friendCd", account.acctCd);
        json.addProperty("friendUid", account.hwUid);
        json.addProperty("friendNickName", account.nickName);
        json.addProperty("friendAvatar", account.avatar);
        json.addProperty("alias", nameOf(account, alias));
        json.addProperty("firstLetter", LetterIndexUtil.getIndexLetter(nameOf(account, alias)));
        return json;
    }

    /** The friends under their index letters, "#" first, then A to Z; by name within a letter. */
    private JsonObject contacts(BackendState.Account me) {
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        for (Map.Entry<String, String> friend : state.friendsOf(me.acctCd).entrySet()) {
            BackendState.Account account = state.byCode(friend.getKey());
            if (account != null) {
                JsonObject json = entity(account, friend.getValue());
                groups.computeIfAbsent(json.get("firstLetter").getAsString(), k -> new ArrayList<>()).add(json);
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            group.getValue().sort((a, b) -> a.get("alias").getAsString().compareToIgnoreCase(b.get("alias").getAsString()));
            JsonObject letter = new JsonObject();
            letter.addProperty("firstLetter", group.getKey());
            JsonArray friends = new JsonArray();
            group.getValue().forEach(friends::add);
            letter.add("friends", friends);
            data.add(letter);
        }
        JsonObject json = Exchange.result(200, "ok");
        json.add("data", data);
        return json;
    }

    private JsonObject deleteFriend(BackendState.Account me, BackendState.Account friend) {
        if (friend == null || state.friendsOf(me.acctCd).remove(friend.acctCd) == null) {
            return Exchange.result(50007, "not a friend");
        }
        state.friendsOf(friend.acctCd).remove(me.acctCd);
        return Exchange.result(200, "ok");
    }

    /** The requests sent to me: "0" waiting, "2" accepted. */
    private JsonObject addRecords(BackendState.Account me) {
        JsonArray data = new JsonArray();
        for (BackendState.FriendRequest request : state.requests) {
            BackendState.Account from = state.byCode(request.fromCd);
            if (request.toCd.equals(me.acctCd) && from != null) {
                JsonObject json = entity(from, null);
                json.addProperty("eventType", "1".equals(request.status) ? "2" : "0");
                data.add(json);
            }
        }
        JsonObject json = Exchange.result(200, "ok");
        json.add("data", data);
        return json;
    }

    private JsonObject accept(BackendState.Account me, BackendState.Account from) {
        if (from == null) {
            return Exchange.result(50007, "no such user");
        }
        if (state.friendsOf(me.acctCd).containsKey(from.acctCd)) {
            return Exchange.result(50002, "already friends");
        }
        state.befriend(me.acctCd, from.acctCd);
        for (BackendState.FriendRequest request : state.requests) {
            if ((request.fromCd.equals(from.acctCd) && request.toCd.equals(me.acctCd))
                    || (request.fromCd.equals(me.acctCd) && request.toCd.equals(from.acctCd))) {
                request.status = "1";
            }
        }
        state.push(from.acctCd, 2, pushData(me, from));
        return Exchange.result(200, "ok");
    }

    /** The account of the code: "2" a friend, "1" my request waits, "0" neither; none for an unknown code. */
    private JsonObject search(BackendState.Account me, BackendState.Account found) {
        JsonArray data = new JsonArray();
        if (found != null) {
            JsonObject json = entity(found, null);
            json.addProperty("eventType", state.friendsOf(me.acctCd).containsKey(found.acctCd) ? "2"
                    : pending(me, found) ? "1" : "0");
            data.add(json);
        }
        JsonObject json = Exchange.result(200, "ok");
        json.add("data", data);
        return json;
    }

    private boolean pending(BackendState.Account from, BackendState.Account to) {
        return state.requests.stream().anyMatch(r -> r.fromCd.equals(from.acctCd) && r.toCd.equals(to.acctCd)
                && "0".equals(r.status));
    }

    private JsonObject add(BackendState.Account me, BackendState.Account to) {
        if (to == null || to.acctCd.equals(me.acctCd)) {
            return Exchange.result(400, "no such user");
        }
        if (state.friendsOf(me.acctCd).containsKey(to.acctCd)) {
            return Exchange.result(50005, "already friends");
        }
        if (pending(me, to)) {
            return Exchange.result(50006, "request already sent");
        }
        state.requests.removeIf(r -> r.fromCd.equals(me.acctCd) && r.toCd.equals(to.acctCd));
        state.requests.add(new BackendState.FriendRequest(me.acctCd, to.acctCd));
        state.push(to.acctCd, 1, pushData(me, to));
        return Exchange.result(200, "ok");
    }

    /** Push data: the acting account (acctCd) and the account it is for (friendCd). */
    private static JsonObject pushData(BackendState.Account actor, BackendState.Account target) {
        JsonObject data = new JsonObject();
        data.addProperty("acctCd", actor.acctCd);
        data.addProperty("friendCd", target.acctCd);
        data.addProperty("nickName", actor.nickName);
        data.addProperty("avatar", actor.avatar);
        return data;
    }

    private JsonObject saveAlias(BackendState.Account me, BackendState.Account friend, String alias) {
        if (friend == null || !state.friendsOf(me.acctCd).containsKey(friend.acctCd)) {
            return Exchange.result(50007, "not a friend");
        }
        state.friendsOf(me.acctCd).put(friend.acctCd, alias);
        return Exchange.result(200, "ok");
    }

    private JsonObject invite(BackendState.Account me, BackendState.Account friend, String chatType) {
        if (friend == null) {
            return Exchange.result(50007, "no such user");
        }
        long now = System.currentTimeMillis();
        long today = state.invites.stream().filter(i -> i.fromCd.equals(me.acctCd) && now - i.time < 86_400_000L).count();
        boolean recent = state.invites.stream().anyMatch(i -> i.fromCd.equals(me.acctCd)
                && i.toCd.equals(friend.acctCd) && now - i.time < INVITE_INTERVAL_MS);
        JsonObject json = Exchange.result(200, "ok");
        if (recent) {
            json.addProperty("errorCode", 50004);
        } else if (today >= INVITE_DAILY_LIMIT) {
            json.addProperty("errorCode", 50003);
        } else {
            state.invites.add(new BackendState.Invite(me.acctCd, friend.acctCd, chatType));
            JsonObject data = pushData(me, friend);
            data.addProperty("chatType", chatType);
            state.push(friend.acctCd, 3, data);
        }
        return json;
    }

    /** SNS: login answers the caller's user id; matchContacts the accounts whose phone digest was sent. */
    private void sns(Exchange ex) throws IOException {
        if ("login".equals(ex.action)) {
            JsonObject rsp = new JsonObject();
            rsp.addProperty("userID", ex.str("hwUid"));
            rsp.addProperty("isFirstLogin", 0);
            JsonObject json = Exchange.result(200, "ok");
            json.add("LoginSNSRsp", rsp);
            ex.answer(json);
            return;
        }
        JsonArray found = new JsonArray();
        if (ex.body.has("contactList")) {
            ex.body.getAsJsonArray("contactList").forEach(item -> {
                String digest = item.getAsJsonObject().get("phoneDigest").getAsString();
                for (Map.Entry<String, String> phone : state.phones.entrySet()) {
                    BackendState.Account account = state.accountsByUid.get(phone.getKey());
                    if (account != null && digest.equals(PhoneUtil.hashPhoneNumber(phone.getValue()))) {
                        JsonObject info = new JsonObject();
                        info.addProperty("phoneDigest", digest);
                        info.addProperty("userID", account.hwUid);
                        info.addProperty("nickName", account.nickName);
                        info.addProperty("imageURL", account.avatar);
                        info.addProperty("ageGroupFlag", 0);
                        found.add(info);
                    }
                }
            });
        }
        JsonObject rsp = new JsonObject();
        rsp.add("contactInfoList", found);
        JsonObject json = Exchange.result(200, "ok");
        json.add("MatchContactsRsp", rsp);
        ex.answer(json);
    }
}
