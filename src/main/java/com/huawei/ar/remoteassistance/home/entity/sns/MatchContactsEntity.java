/*
 * Pairs a numeric user id with a list of Contact objects, each carrying only a phone digest, and
 * adds no logic beyond getters and setters.
 */
package com.huawei.ar.remoteassistance.home.entity.sns;

import java.util.List;

public class MatchContactsEntity {
    private List<Contact> contactList;
    private long userID;

    public List<Contact> getContactList() {
        return contactList;
    }

    public long getUserID() {
        return userID;
    }

    public void setContactList(List<Contact> aContactList) {
        contactList = aContactList;
    }

    public void setUserID(long aUserID) {
        userID = aUserID;
    }
}
