/*
 * Keeps members in userMap by user id, and mediaUidMap maps numeric media uids back to user ids.
 * addUser, updateUser and removeUser keep the two maps in step. queriedUserIds is consulted by
 * addUser, and leftUserIds is filled by markLeft and emptied per user by addUser. The session,
 * app, conference and site ids are fixed at construction.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.cloudservice.mediaservice.conference.beans.global.LocalUserInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.global.UserReportInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The members of one conference, by user id and by media uid.
 */
public class UserCache {
    public final String sessionId;
    public final String appId;
    public final String conferenceId;
    public final String siteId;
    public String localUserId;
    public int totalUserCount;
    public LocalUserInfo localUserInfo;
    public final Map<String, User> userMap = new ConcurrentHashMap<>();
    /**
     * Only media uids made purely of digits get an entry, keyed by their int value.
     */
    public final Map<Integer, String> mediaUidMap = new ConcurrentHashMap<>();
    public final List<User> userList = new CopyOnWriteArrayList<>();
    public final List<String> queriedUserIds = new CopyOnWriteArrayList<>();
    public final List<String> leftUserIds = new CopyOnWriteArrayList<>();
    public final Map<String, UserReportInfo> reportInfos = new ConcurrentHashMap<>();

    public UserCache(String sessionId, String appId, String conferenceId, String siteId) {
        this.sessionId = sessionId;
        this.appId = appId;
        this.conferenceId = conferenceId;
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getLocalUserId() {
        return localUserId;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    /**
     * The key of this user's cross-site report info.
     */
    public String getReportKey() {
        // For example, local user "u1" in site "s2" gives "u1_s2". The result is null until
        // setLocalUserId gives a non-empty id.
        return TextUtils.isEmpty(localUserId) ? null : localUserId + "_" + siteId;
    }

    public User getUser(String userId) {
        return userId == null ? null : userMap.get(userId);
    }

    public boolean containsUser(User user) {
        return user != null && user.userId != null && userMap.containsKey(user.userId);
    }

    public void addUser(User user) {
        // queried is restored from queriedUserIds, so a re-added member keeps that mark.
        user.queried = queriedUserIds.contains(user.userId);
        userMap.put(user.userId, user);
        if (!TextUtils.isEmpty(user.mediaUid) && TextUtils.isDigitsOnly(user.mediaUid)) {
            mediaUidMap.put(Integer.valueOf(user.mediaUid), user.userId);
        }
        // Adding a member takes them off the left list, so rejoining clears an earlier markLeft.
        leftUserIds.remove(user.userId);
    }

    public void updateUser(User user) {
        User old = userMap.get(user.userId);
        // The old entry's media uid is dropped first so that a changed uid leaves no stale
        // mapping. When the same object is passed again, the put in addUser refreshes its entry.
        if (old != null && old != user && !TextUtils.isEmpty(old.mediaUid) && TextUtils.isDigitsOnly(old.mediaUid)) {
            mediaUidMap.remove(Integer.valueOf(old.mediaUid));
        }
        addUser(user);
    }

    public void removeUser(String userId) {
        // Removing a member does not add them to leftUserIds; markLeft or updateLeaveState does
        // that separately.
        User user = userId == null ? null : userMap.remove(userId);
        if (user != null && !TextUtils.isEmpty(user.mediaUid) && TextUtils.isDigitsOnly(user.mediaUid)) {
            mediaUidMap.remove(Integer.valueOf(user.mediaUid));
        }
    }

    public void markLeft(String userId) {
        // The contains check keeps the left list free of duplicates.
        if (userId != null && !leftUserIds.contains(userId)) {
            leftUserIds.add(userId);
        }
    }

    public void updateLeaveState(User user) {
        // The member stays in userMap; they are only flagged offline and out of RTC.
        user.onlineState = 0;
        user.rtcJoined = false;
        markLeft(user.userId);
    }

    public boolean isChairman() {
        // False when localUserId is unset or that user has not been added yet.
        User local = getUser(localUserId);
        return local != null && local.role == 0;
    }
}
