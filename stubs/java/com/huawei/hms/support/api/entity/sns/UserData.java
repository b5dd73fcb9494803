// Stand-in for the HMS social kit: a user's display name and avatar address.
package com.huawei.hms.support.api.entity.sns;

public class UserData {
    private String displayName;
    private String imageUrl;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
