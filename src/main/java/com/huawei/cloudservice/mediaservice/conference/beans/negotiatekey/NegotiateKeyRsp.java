/*
 * Response listing the negotiated keys for a conference, each a NegotiateKey entry that can later
 * be unwrapped; toString renders the list as JSON without HTML escaping.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class NegotiateKeyRsp {
    public List<NegotiateKey> keys;

    public List<NegotiateKey> getKeys() {
        return keys;
    }

    public void setKeys(List<NegotiateKey> keys) {
        this.keys = keys;
    }

    @NonNull
    @Override
    public String toString() {
        // A new Gson is built on every call. With a null list, Gson's default of leaving out null
        // fields prints an empty object.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(this);
    }
}
