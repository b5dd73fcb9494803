/*
 * Holds the data a help call needs: the friend ids, the conference and creator ids, and the
 * surface parent layout. Builder.build requires the union id and surface parent for both help
 * types, but the conference and creator ids only for an incoming help call.
 */
package com.huawei.innovation.hwarasdk.call.client;

import android.widget.LinearLayout;

/**
 * CallHelpEntity
 */
public class CallHelpEntity {
    public String conferenceId;

    public String creatorId;

    public String friendUnionId;

    public String friendOpenId;

    /**
     * Must be non-null, or build reports error 20001 and returns null.
     */
    public LinearLayout surfaceViewParent;

    public String getFriendUnionId() {
        return friendUnionId;
    }

    public void setFriendUnionId(String friendUnionId) {
        this.friendUnionId = friendUnionId;
    }

    public String getFriendOpenId() {
        return friendOpenId;
    }

    public void setFriendOpenId(String friendOpenId) {
        this.friendOpenId = friendOpenId;
    }

    public LinearLayout getSurfaceViewParent() {
        return surfaceViewParent;
    }

    public void setSurfaceViewParent(LinearLayout surfaceViewParent) {
        this.surfaceViewParent = surfaceViewParent;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }
}
