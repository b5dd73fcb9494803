/*
 * Holds the token response fields that Gson fills by their SerializedName keys, plus a constructor
 * that reads some of them from a Parcel.
 */
package com.huawei.ar.remoteassistance.login.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * getAccessToken response
 *
 */
public class AccessTokenResponse {
    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("idToken")
    private String idToken;

    @SerializedName("tokenType")
    private String tokenType;

    @SerializedName("expiresIn")
    private int expiresIn;

    @SerializedName("refreshToken")
    private String refreshToken;

    /**
     * The JSON key hmsUid maps to the field hwUid, so the field can be renamed without changing
     * the wire format.
     */
    @SerializedName("hmsUid")
    private String hwUid;


    /**
     * Reads accessToken, idToken, tokenType, expiresIn and hwUid in this order, so the parcel must
     * have been written in that sequence.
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
