/*
 * Merge function for map collectors: when two contacts land on the same key it returns the second,
 * so building the map does not fail on duplicates; one stateless shared instance is used.
 */
package com.huawei.ar.remoteassistance.home.view.activity;

import com.huawei.ar.remoteassistance.home.entity.sns.MobileContactEntity;

import java.util.function.BinaryOperator;

// 键冲突时保留后一个联系人
public final class KeepLastOperator implements BinaryOperator<MobileContactEntity> {

    public static final KeepLastOperator INSTANCE = new KeepLastOperator();

    private KeepLastOperator() {
    }

    @Override
    public final MobileContactEntity apply(MobileContactEntity oldContact, MobileContactEntity newContact) {
        return newContact;
    }
}
