// Stand-in for HMS Account Kit's AuthHuaweiId: the signed-in HUAWEI ID.
package com.huawei.hms.support.hwid.result;

/**
 * Immutable holder of the signed-in account's five values, returned exactly as passed to the
 * constructor.
 */
public class AuthHuaweiId {
    private final String uid;

    private final String displayName;

    private final String avatarUriString;

    private final String authorizationCode;

    private final String accessToken;

    public AuthHuaweiId(String uid, String displayName, String avatarUriString, String authorizationCode,
        String accessToken) {
        this.uid = uid;
        this.displayName = displayName;
        this.avatarUriString = avatarUriString;
        this.authorizationCode = authorizationCode;
        this.accessToken = accessToken;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
