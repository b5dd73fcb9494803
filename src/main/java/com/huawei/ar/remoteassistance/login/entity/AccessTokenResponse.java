package com.huawei.ar.remoteassistance.login.entity;

import android.os.Parcel;

import unnamed.JsonName;

/**
 * getAccessToken response
 *
 */
public class AccessTokenResponse {
    @JsonName("accessToken")
    private String accessToken;

    @JsonName("idToken")
    private String idToken;

    @JsonName("tokenType")
    private String tokenType;

    @JsonName("expiresIn")
    private int expiresIn;

    @JsonName("refreshToken")
    private String refreshToken;

    /**
     * Filled from the JSON key hmsUid, although the field is called hwUid.
     */
    @JsonName("hmsUid")
    private String hwUid;


    /**
     * Reads in the order accessToken, idToken, tokenType, expiresIn, hwUid. Anything that writes
     * this parcel must use the same order.
     */
    protected AccessTokenResponse(Parcel in) {
        accessToken = in.readString();
        idToken = in.readString();
        tokenType = in.readString();
        expiresIn = in.readInt();
        hwUid = in.readString();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getHwUid() {
        return hwUid;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setHwUid(String hwUid) {
        this.hwUid = hwUid;
    }

}
