/*
 * Returns wrapped group keys with a FailInfo list; both constructors store the references given,
 * and Lombok adds accessors, equals, hashCode and toString.
 */
package com.huawei.wisesecurity.keyindex.entity.rsp;

import com.huawei.wisesecurity.keyindex.entity.groupkey.FailInfo;
import com.huawei.wisesecurity.keyindex.entity.groupkey.WrappedGroupKeys;

import lombok.Data;

import java.util.List;

@Data
public class WrapGroupKeyRsp {
    public WrappedGroupKeys wrappedGroupKeys;
    public List<FailInfo> failInfo;

    public WrapGroupKeyRsp(WrappedGroupKeys wrappedGroupKeys, List<FailInfo> failInfo) {
        this.wrappedGroupKeys = wrappedGroupKeys;
        this.failInfo = failInfo;
    }

    /**
     * Leaves both fields null until they are set later.
     */
    public WrapGroupKeyRsp(){

    }
}
