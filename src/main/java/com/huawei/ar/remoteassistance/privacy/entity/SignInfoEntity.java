/*
 * Holds the list of sign records a backend response carries, one per agreement, each with its
 * type, whether it was agreed and its sign time.
 */
package com.huawei.ar.remoteassistance.privacy.entity;

import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The agreements the backend holds as signed for this device: type, agreed or not, when.
 */
public class SignInfoEntity extends HttpBaseResult {
    private List<SignInfo> data;

    public List<SignInfo> getData() {
        // A missing list reads as a new empty list, so callers can loop without a null check;
        // adding to that returned list does not store it.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<SignInfo> data) {
        this.data = data;
    }

    /**
     * One agreement's sign state.
     */
    public static class SignInfo {
        private int agrType;

        private boolean isAgree;

        private long signTime;

        public int getAgrType() {
            return agrType;
        }

        public void setAgrType(int agrType) {
            this.agrType = agrType;
        }

        public boolean isAgree() {
            return isAgree;
        }

        public void setAgree(boolean agree) {
            isAgree = agree;
        }

        public long getSignTime() {
            return signTime;
        }

        public void setSignTime(long signTime) {
            this.signTime = signTime;
        }
    }
}
