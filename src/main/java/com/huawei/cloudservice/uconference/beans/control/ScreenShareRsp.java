/*
 * Holds the reply to a screen-share request, on top of whatever ScreenShareBaseRsp adds. The reply
 * has the in-conference id, a media channel with its id, token and app id, the media user id, the
 * share type and an encryption flag. It also has a media provider number with that provider's own
 * app id and token, and a nested PolicyRsp. Each field is public and has a getter and a setter, so
 * callers can fill or read it either way. toString gives a multi-line text form with the channel
 * token masked.
 */
package com.huawei.cloudservice.uconference.beans.control;

public class ScreenShareRsp extends ScreenShareBaseRsp
{
    public String inConferenceId = null;
    
    public String channelId = null;
    
    public String appId = null;
    
    /**
     * Credential for the channel; toString never prints its value, only the word null or a fixed
     * mask.
     */
    public String channelToken = null;
    
    public String mediaUid = null;
    
    public String shareType = null;

    public boolean mediaDataEncrypt = false;
    
    /**
     * Has no initializer here and is set to 0 in the constructor, so a fresh response reports
     * provider 0 until setMediaProvider is called.
     */
    public int mediaProvider;

    /**
     * Starts as an empty string rather than null, unlike the channel fields above, so a reader
     * that never received a value gets "" here, not null.
     */
    public String mediaProviderAppId = "";

    public String mediaProviderToken = "";

    /**
     * Nested policy part of the reply; it stays null until setPolicy or a direct write supplies
     * one.
     */
    public PolicyRsp policy = null;

    
    public ScreenShareRsp()
    {
        mediaProvider = 0;
    }

    public String getAppId()
    {
        return appId;
    }
    
    public String getChannelId()
    {
        return channelId;
    }
    
    public String getChannelToken()
    {
        return channelToken;
    }
    
    public String getInConferenceId()
    {
        return inConferenceId;
    }

    public int getMediaProvider()
    {
        return mediaProvider;
    }

    public String getMediaProviderAppId()
    {
        return mediaProviderAppId;
    }

    public String getMediaProviderToken()
    {
        return mediaProviderToken;
    }

    public String getMediaUid()
    {
        return mediaUid;
    }

    public PolicyRsp getPolicy() {
        return policy;
    }

    public String getShareType()
    {
        return shareType;
    }

    public boolean isMediaDataEncrypt()
    {
        return mediaDataEncrypt;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public void setChannelId(String channelId)
    {
        this.channelId = channelId;
    }

    public void setChannelToken(String channelToken)
    {
        this.channelToken = channelToken;
    }

    public void setInConferenceId(String inConferenceId)
    {
        this.inConferenceId = inConferenceId;
    }

    public void setMediaDataEncrypt(boolean mediaDataEncrypt)
    {
        this.mediaDataEncrypt = mediaDataEncrypt;
    }

    public void setMediaProvider(int mediaProvider)
    {
        this.mediaProvider = mediaProvider;
    }

    public void setMediaProviderAppId(String mediaProviderAppId)
    {
        this.mediaProviderAppId = mediaProviderAppId;
    }

    public void setMediaProviderToken(String mediaProviderToken)
    {
        this.mediaProviderToken = mediaProviderToken;
    }

    public void setMediaUid(String mediaUid)
    {
        this.mediaUid = mediaUid;
    }

    public void setPolicy(PolicyRsp policy) {
        this.policy = policy;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    /**
     * Only six fields are printed. appId, mediaDataEncrypt and the three mediaProvider fields are
     * left out. channelToken is masked, so the output does not contain the token.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("class ScreenShareRsp {").append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ").append(toIndentedString(inConferenceId))
            .append(System.getProperty("line.separator"));
        sb.append("    channelId: ").append(toIndentedString(channelId)).append(System.getProperty("line.separator"));
        // A null token prints as the word null. Any other value, even an empty string, prints as
        // the same six asterisks, so the output does not reveal whether a token was empty or how
        // long it is.
        sb.append("    channelToken: ").append(channelToken == null ? "null" : "******")
            .append(System.getProperty("line.separator"));
        sb.append("    mediaUid: ").append(toIndentedString(mediaUid)).append(System.getProperty("line.separator"));
        sb.append("    shareType: ").append(toIndentedString(shareType)).append(System.getProperty("line.separator"));
        sb.append("    policy: ").append(toIndentedString(policy)).append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }
    
}
