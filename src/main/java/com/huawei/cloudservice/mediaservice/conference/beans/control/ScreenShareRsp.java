/*
 * Holds the reply to a screen-share request: the channel to join and its token, media provider
 * details, encryption settings and a nested policy. Equality and hashing are left to
 * ScreenShareBaseRsp. toString prints only some fields and masks the channel token.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

public class ScreenShareRsp extends ScreenShareBaseRsp {

    /**
     * The identifier and channel fields start as null, so a reply with no values set reads as null
     * rather than an empty string.
     */
    public String inConferenceId = null;
    public String channelId = null;
    public String appId = null;
    public String channelToken = null;
    public String mediaUid = null;
    public String shareType = null;
    /**
     * Encryption is off and the provider number is 0 until set; the provider and encryption
     * strings start empty instead of null.
     */
    public boolean mediaDataEncrypt = false;
    public int mediaProvider = 0;
    public String mediaProviderAppId = "";
    public String mediaProviderToken = "";
    public String encryptionMode = "";
    public String encryptionSecret  = "";
    /**
     * This nested policy object is printed through toIndentedString inside toString, so a null
     * policy is handed to that helper as null.
     */
    public PolicyRsp policy = null;

    /**
     * This calls the superclass directly, so the fields declared in this class add nothing to
     * equals beyond what ScreenShareBaseRsp does with them.
     */
    public boolean equals(Object o) {
        return super.equals(o);
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public String getEncryptionMode() {
        return encryptionMode;
    }

    public String getEncryptionSecret() {
        return encryptionSecret;
    }

    public String getInConferenceId() {
        return inConferenceId;
    }

    public int getMediaProvider() {
        return mediaProvider;
    }

    public String getMediaProviderAppId() {
        return mediaProviderAppId;
    }

    public String getMediaProviderToken() {
        return mediaProviderToken;
    }

    public String getMediaUid() {
        return mediaUid;
    }

    public PolicyRsp getPolicy() {
        return policy;
    }

    public String getShareType() {
        return shareType;
    }

    /**
     * This mirrors equals: both defer to ScreenShareBaseRsp, so objects that are equal there also
     * get the same hash.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public boolean isMediaDataEncrypt() {
        return mediaDataEncrypt;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }

    public void setEncryptionMode(String encryptionMode) {
        this.encryptionMode = encryptionMode;
    }

    public void setEncryptionSecret(String encryptionSecret) {
        this.encryptionSecret = encryptionSecret;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setMediaDataEncrypt(boolean mediaDataEncrypt) {
        this.mediaDataEncrypt = mediaDataEncrypt;
    }

    public void setMediaProvider(int mediaProvider) {
        this.mediaProvider = mediaProvider;
    }

    public void setMediaUid(String mediaUid) {
        this.mediaUid = mediaUid;
    }

    public void setPolicy(PolicyRsp policy) {
        this.policy = policy;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    /**
     * Only inConferenceId, channelId, channelToken, mediaUid, shareType and policy appear here.
     * The app id, provider, encryption and flag fields are not written.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ScreenShareRsp {");
        sb.append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ");
        sb.append(toIndentedString(inConferenceId));
        sb.append(System.getProperty("line.separator"));
        sb.append("    channelId: ");
        sb.append(toIndentedString(channelId));
        sb.append(System.getProperty("line.separator"));
        sb.append("    channelToken: ");
        // The token is never written out. A set token prints as six asterisks and an unset one as
        // "null", so a log still shows whether a token was present.
        sb.append(channelToken == null ? "null" : "******");
        sb.append(System.getProperty("line.separator"));
        sb.append("    mediaUid: ");
        sb.append(toIndentedString(mediaUid));
        sb.append(System.getProperty("line.separator"));
        sb.append("    shareType: ");
        sb.append(toIndentedString(shareType));
        sb.append(System.getProperty("line.separator"));
        sb.append("    policy: ");
        sb.append(toIndentedString(policy));
        sb.append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }
}
