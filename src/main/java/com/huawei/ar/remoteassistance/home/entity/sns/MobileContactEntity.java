/*
 * Room entity for one phone contact: a display name plus the matched profile inherited from
 * ContactInfo, stored under the phone digest key, with the isFriend flag held in memory only.
 */
package com.huawei.ar.remoteassistance.home.entity.sns;

import androidx.room.Entity;
import androidx.room.Ignore;

import com.huawei.ar.remoteassistance.common.utils.LetterIndexUtil;

import java.util.Objects;

@Entity
public class MobileContactEntity extends MatchContactsRsp.ContactInfo {
    @Ignore
    private boolean isFriend = false;
    private String name;

    public MobileContactEntity(String aName, String aPhoneDigest) {
        super(aPhoneDigest);
        name = aName;
    }

    /**
     * Copies the nickname, image URL, age-group flag and user id from a match result onto this
     * contact; the user id goes through setEncryptUserID, and the digest and name keep their
     * current values.
     */
    public void copy(MatchContactsRsp.ContactInfo aContactInfo) {
        setNickName(aContactInfo.getNickName());
        setImageURL(aContactInfo.getImageURL());
        setAgeGroupFlag(aContactInfo.getAgeGroupFlag());
        setEncryptUserID(aContactInfo.getUserID());
    }

    @Override
    public boolean equals(Object aO) {
        return super.equals(aO);
    }

    /**
     * The index letter comes from LetterIndexUtil applied to the display name.
     */
    public String getInitial() {
        return LetterIndexUtil.getIndexLetter(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode());
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean aFriend) {
        isFriend = aFriend;
    }

    public void setName(String aName) {
        name = aName;
    }
}
