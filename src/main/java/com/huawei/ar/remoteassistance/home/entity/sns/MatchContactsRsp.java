/*
 * Holds the list of matched contacts from a contact-match reply. Each ContactInfo is a Contact,
 * keyed and compared by phone digest alone, with profile data added: nickname, image URL,
 * age-group flag and a user id. setUserID stores the user id as given, setEncryptUserID stores the
 * StringCodec.encrypt result, and getDecryptUserID runs the stored value through
 * StringCodec.decrypt.
 */
package com.huawei.ar.remoteassistance.home.entity.sns;

import androidx.room.Ignore;

import java.util.List;
import java.util.Objects;

import unnamed.StringCodec;

public class MatchContactsRsp {
    private List<ContactInfo> contactInfoList;

    public List<ContactInfo> getContactInfoList() {
        return contactInfoList;
    }

    public void setContactInfoList(List<ContactInfo> aContactInfoList) {
        contactInfoList = aContactInfoList;
    }

    public static class ContactInfo extends Contact {
        private int ageGroupFlag;
        private String imageURL;
        @Ignore
        private String imageURLDownload;
        @Ignore
        private int needVerify;
        private String nickName;
        @Ignore
        private String rCY;
        @Ignore
        private int siteId;
        private String userID;

        public ContactInfo(String aPhoneDigest) {
            super(aPhoneDigest);
        }

        /**
         * Compares phone digests only, so the profile fields play no part; the class check in
         * Contact.equals keeps a ContactInfo from equalling a plain Contact.
         */
        @Override
        public boolean equals(Object aO) {
            return super.equals(aO);
        }

        public int getAgeGroupFlag() {
            return ageGroupFlag;
        }

        /**
         * Returns whatever StringCodec.decrypt gives for the stored field, so its result depends
         * on which setter last wrote userID.
         */
        public String getDecryptUserID() {
            return StringCodec.decrypt(userID);
        }

        public String getImageURL() {
            return imageURL;
        }

        public String getImageURLDownload() {
            return imageURLDownload;
        }

        public int getNeedVerify() {
            return needVerify;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRCY() {
            return rCY;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getUserID() {
            return userID;
        }

        /**
         * Wrapping the parent hash gives 31 + (31 + phoneDigest.hashCode()), which stays
         * consistent with equals because it still depends on the digest alone.
         */
        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode());
        }

        public void setAgeGroupFlag(int aAgeGroupFlag) {
            ageGroupFlag = aAgeGroupFlag;
        }

        public void setEncryptUserID(String aUserID) {
            userID = StringCodec.encrypt(aUserID);
        }

        public void setImageURL(String aImageURL) {
            imageURL = aImageURL;
        }

        public void setImageURLDownload(String aImageURLDownload) {
            imageURLDownload = aImageURLDownload;
        }

        public void setNeedVerify(int aNeedVerify) {
            needVerify = aNeedVerify;
        }

        public void setNickName(String aNickName) {
            nickName = aNickName;
        }

        public void setRCY(String aRCY) {
            rCY = aRCY;
        }

        public void setSiteId(int aSiteId) {
            siteId = aSiteId;
        }

        public void setUserID(String aUserID) {
            userID = aUserID;
        }
    }
}
