package com.huawei.wisesecurity.keyindex.entity.groupkey;

import java.util.List;

import lombok.Data;

/**
 * 接收到分组密钥的对象结构
 */
@Data
public class WrappedGroupKeys {
    /**
     * 发送方信息
     */
    public Sender sender;

    /**
     * 接收到分组密钥
     */
    public List<GroupKey> groupKeys;
}
