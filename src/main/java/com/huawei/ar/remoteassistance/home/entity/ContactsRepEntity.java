/*
 * Holds the contacts reply as a list of letter groups, each group with its index letter and its
 * friends. getData never returns null, while a group's friend list can still be null if the reply
 * left it out.
 */
package com.huawei.ar.remoteassistance.home.entity;

import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of "action_get_contacts": the friends grouped under their index letter.
 */
public class ContactsRepEntity extends HttpBaseResult {
    private List<Data> data;

    public List<Data> getData() {
        if (data == null) {
            // The empty list is kept in the field, so items added through the returned list stay
            // in the reply.
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /** One letter and the friends filed under it. */
    public static class Data {
        private String firstLetter;
        private List<ContactBaseEntity> friends;

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public List<ContactBaseEntity> getFriends() {
            return friends;
        }

        public void setFriends(List<ContactBaseEntity> friends) {
            this.friends = friends;
        }
    }
}
