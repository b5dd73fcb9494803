// Stand-in for the customer-service SDK's init Builder: the key/value settings handed to the SDK.
package com.huawei.phoneservice.faq.base.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class Builder {
    private final Map<String, String> values = new LinkedHashMap<>();

    public Builder set(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return values;
    }
}
