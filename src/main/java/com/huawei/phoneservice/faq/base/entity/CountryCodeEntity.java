/*
 * Gson maps the JSON key countryCode onto the private field; with only a setter, Java code can
 * write the value but not read it.
 */
package com.huawei.phoneservice.faq.base.entity;

import com.google.gson.annotations.SerializedName;

/**
 * country code entity
 */
public class CountryCodeEntity {

    @SerializedName(value = "countryCode")
    private String countryCode;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
