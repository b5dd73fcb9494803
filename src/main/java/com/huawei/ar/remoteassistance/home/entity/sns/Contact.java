/*
 * Room entity whose only column and primary key is a phone digest; equality and hashing use that
 * digest alone, so two Contact objects with the same digest count as one in sets and maps.
 */
package com.huawei.ar.remoteassistance.home.entity.sns;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity
public class Contact {
    @PrimaryKey
    @NonNull
    private String phoneDigest;

    public Contact(String aPhoneDigest) {
        phoneDigest = aPhoneDigest;
    }

    @Override
    public boolean equals(Object aO) {
        if (this == aO) {
            return true;
        }
        // getClass rather than instanceof keeps a Contact from equalling a subclass instance that
        // has the same digest.
        if (aO == null || getClass() != aO.getClass()) {
            return false;
        }
        Contact tContact = (Contact) aO;
        return this.phoneDigest.equals(tContact.phoneDigest);
    }

    public String getPhoneDigest() {
        return phoneDigest;
    }

    @Override
    public int hashCode() {
        // Objects.hash of one value yields 31 + phoneDigest.hashCode().
        return Objects.hash(phoneDigest);
    }

    public void setPhoneDigest(String aPhoneDigest) {
        phoneDigest = aPhoneDigest;
    }
}
