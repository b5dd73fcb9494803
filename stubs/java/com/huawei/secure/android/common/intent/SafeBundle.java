// Stand-in for the secure-intent library's SafeBundle: reads a Bundle that may be null or malformed, answering the
// default instead of throwing.
package com.huawei.secure.android.common.intent;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class SafeBundle {
    private final Bundle bundle;

    public SafeBundle(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Set<String> keySet() {
        try {
            return bundle.keySet();
        } catch (RuntimeException e) {
            return Collections.emptySet();
        }
    }

    public String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (RuntimeException e) {
            return "";
        }
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        try {
            return bundle.getInt(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public long getLong(String key) {
        try {
            return bundle.getLong(key);
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public ArrayList<String> getStringArrayList(String key) {
        try {
            return bundle.getStringArrayList(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
