/*
 * A generic row for a contact list: an item type chosen from the TYPE_ constants, an optional
 * payload and a divider flag, with getItemType serving the ListItem interface. The payload type is
 * left open so that each row kind can carry what it needs, or nothing.
 */
package com.huawei.ar.remoteassistance.home.entity;

import android.os.Parcel;

import unnamed.ListItem;

public class ContactItemEntity<T> implements ListItem {
    public static final int TYPE_CONTACTS = 1;
    public static final int TYPE_LAST = 3;
    public static final int TYPE_LETTER = 0;
    public static final int TYPE_NET_DISCONNECT = 2;
    private T data;
    private boolean mIsShowDivider;
    private int mItemType;

    public ContactItemEntity() {
    }

    public T getData() {
        return this.data;
    }

    public boolean getIsShowDivider() {
        return this.mIsShowDivider;
    }

    @Override // unnamed.ListItem
    public int getItemType() {
        return this.mItemType;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setIsShowDivider(boolean isShowDivider) {
        this.mIsShowDivider = isShowDivider;
    }

    public void setItemType(int itemType) {
        this.mItemType = itemType;
    }

    public ContactItemEntity(int itemType, T data) {
        this.mItemType = itemType;
        this.data = data;
    }

    /**
     * Reads only the item type from the parcel, so data stays null and the divider flag stays
     * false.
     */
    protected ContactItemEntity(Parcel parcel) {
        this.mItemType = parcel.readInt();
    }
}
