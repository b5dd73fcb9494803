/*
 * Returns wrapped group keys, a local group key and a list of FailInfo entries; Lombok supplies
 * the accessors and a no-argument constructor.
 */
package com.huawei.wisesecurity.keyindex.entity.rsp;

import com.huawei.wisesecurity.keyindex.entity.groupkey.FailInfo;
import com.huawei.wisesecurity.keyindex.entity.groupkey.WrappedGroupKeys;

import lombok.Data;

import java.util.List;

@Data
public class GenerateGroupKeyRsp {
    public WrappedGroupKeys wrappedGroupKeys;
    public String localGroupKey;
    public List<FailInfo> failInfo;
}
