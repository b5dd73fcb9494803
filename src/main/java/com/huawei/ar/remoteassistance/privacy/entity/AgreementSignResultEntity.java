/*
 * A Room entity that keeps one agreement sign or revoke result per row, with the consent kept as
 * the text "true" or "false". The unique index on agrType and identity allows one row per
 * agreement type for each identity, so inserting a second row for the same pair breaks the index;
 * how that is handled depends on the DAO's conflict strategy.
 */
package com.huawei.ar.remoteassistance.privacy.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One signed (or revoked) agreement kept in the local database: an agreement type for an identity,
 * with "true"/"false" in isAgree.
 */
@Entity(indices = {@Index(value = {"agrType", "identity"}, unique = true)})
public class AgreementSignResultEntity {
    // An id of 0 on insert lets Room assign the next row id.
    @PrimaryKey(autoGenerate = true)
    private int id;
    // In SQLite a unique index treats NULL values as distinct, so several rows with a null
    // identity and the same agrType can exist.
    private String identity;
    // Forms the unique pair with identity, so one identity can hold one row for each agreement
    // type.
    private int agrType;
    private int branchId;
    private String language;
    private String country;
    // Kept as a string, not a boolean, so readers must compare it with "true" and not cast it.
    private String isAgree;
    private long signTime;
    private int isSyn;
    private String extra1;
    private String extra2;

    // Room reads and writes the private fields through these getters and setters, so each column
    // needs both.
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getAgrType() {
        return agrType;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public int getIsSyn() {
        return isSyn;
    }

    public void setIsSyn(int isSyn) {
        this.isSyn = isSyn;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }
}
