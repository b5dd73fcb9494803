package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app backend's data, in memory: accounts (by HUAWEI ID, each with an 8-digit account code), access and
 * refresh tokens, friends, friend requests, invites, agreement signatures by device, push tokens and the pushes
 * sent to them.
 */
public class BackendState {
    /** One account. */
    public static class Account {
        public final String hwUid;

        public final String acctCd;

        public volatile String nickName;

        public volatile String avatar;

        Account(String hwUid, String acctCd) {
            this.hwUid = hwUid;
            this.acctCd = acctCd;
        }
    }

    /** A contact request from one account code to another; status "0" waiting, "1" accepted. */
    public static class FriendRequest {
        public final String fromCd;

        public final String toCd;

        public volatile String status = "0";

        public final long time = System.currentTimeMillis();

        public FriendRequest(String fromCd, String toCd) {
            this.fromCd = fromCd;
            this.toCd = toCd;
        }
    }

    /** An invitation pushed to a friend to open the app for a call. */
    public static class Invite {
        public final String fromCd;

        public final String toCd;

        public final String chatType;

        public final long time = System.currentTimeMillis();

        public Invite(String fromCd, String toCd, String chatType) {
            this.fromCd = fromCd;
            this.toCd = toCd;
            this.chatType = chatType;
        }
    }

    /** A push sent to a device token: its data text. */
    public static class Push {
        public final String token;

        public final String data;

        Push(String token, String data) {
            this.token = token;
            this.data = data;
        }
    }

    private final AtomicInteger nextCode = new AtomicInteger(10000001);

    public final Map<String, Account> accountsByUid = new ConcurrentHashMap<>();

    public final Map<String, String> accessTokens = new ConcurrentHashMap<>();

    public final Map<String, String> refreshTokens = new ConcurrentHashMap<>();

    /** acctCd -> (friend's acctCd -> alias). */
    public final Map<String, Map<String, String>> friends = new ConcurrentHashMap<>();

    public final List<FriendRequest> requests = new CopyOnWriteArrayList<>();

    public final List<Invite> invites = new CopyOnWriteArrayList<>();

    /** deviceId -> (agreement type -> signature: agree + time). */
    public final Map<String, Map<Integer, JsonObject>> signatures = new ConcurrentHashMap<>();

    /** acctCd -> push token. */
    public final Map<String, String> pushTokens = new ConcurrentHashMap<>();

    public final List<Push> pushes = new CopyOnWriteArrayList<>();

    /** hwUid -> the phone number of that HUAWEI ID (what the SNS contact match looks up). */
    public final Map<String, String> phones = new ConcurrentHashMap<>();

    /** Whether the update check answers that an update must be installed. */
    public volatile boolean forcedUpdate;

    /** The newest version code the update check names (0: none released). */
    public volatile int latestVersion;

    /**
     * The account of the HUAWEI ID, made (with the next account code) on its first sync.
     */
    public Account syncAccount(String hwUid, String nickName, String avatar) {
        Account account = accountsByUid.computeIfAbsent(hwUid,
            uid -> new Account(uid, String.valueOf(nextCode.getAndIncrement())));
        account.nickName = nickName;
        account.avatar = avatar;
        return account;
    }

    public Account byCode(String acctCd) {
        for (Account account : accountsByUid.values()) {
            if (account.acctCd.equals(acctCd)) {
                return account;
            }
        }
        return null;
    }

    /**
     * The account an "Authorization: Bearer" token belongs to, or null.
     */
    public Account byAccessToken(String token) {
        String uid = token == null ? null : accessTokens.get(token);
        return uid == null ? null : accountsByUid.get(uid);
    }

    /**
     * New access and refresh tokens for the account (the old ones stay valid until they are refreshed).
     */
    public String[] issueTokens(Account account) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, account.hwUid);
        refreshTokens.put(refresh, account.hwUid);
        return new String[] {access, refresh};
    }

    public Map<String, String> friendsOf(String acctCd) {
        return friends.computeIfAbsent(acctCd, cd -> new ConcurrentHashMap<>());
    }

    /**
     * Makes the two accounts each other's friend.
     */
    public void befriend(String acctCd, String friendCd) {
        friendsOf(acctCd).putIfAbsent(friendCd, "");
        friendsOf(friendCd).putIfAbsent(acctCd, "");
    }

    /**
     * Sends a push to the account's device when it has a push token: {"type":type,"seq":...,"data":data}.
     */
    public boolean push(String acctCd, int type, JsonObject data) {
        String token = pushTokens.get(acctCd);
        if (token == null) {
            return false;
        }
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("seq", UUID.randomUUID().toString());
        message.add("data", data);
        pushes.add(new Push(token, message.toString()));
        return true;
    }

    /**
     * The pushes sent to the token so far, oldest first; they are taken out.
     */
    public List<String> takePushes(String token) {
        List<String> out = new ArrayList<>();
        for (Push push : pushes) {
            if (push.token.equals(token)) {
                out.add(push.data);
                pushes.remove(push);
            }
        }
        return out;
    }
}
