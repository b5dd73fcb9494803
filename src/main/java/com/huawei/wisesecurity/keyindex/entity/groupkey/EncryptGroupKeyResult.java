/*
 * Holds the outcome of encrypting a group key for several recipients: encrypted keys, the
 * failures, and the sender's public keys.
 */
package com.huawei.wisesecurity.keyindex.entity.groupkey;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

/**
 * 分组密钥加密的结果
 */
@AllArgsConstructor
@Getter
@Setter
public class EncryptGroupKeyResult {
    /**
     * 组密钥
     */
    public List<GroupKey> groupKeys;

    /**
     * 加密失败的信息
     */
    public List<FailInfo> failInfos;

    /**
     * 临时公钥
     */
    public String epk;

    public String lpk;
}
