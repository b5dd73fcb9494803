/*
 * Returns IV and ciphertext; the Lombok constructor takes them in that order.
 */
package com.huawei.wisesecurity.keyindex.entity.rsp;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EncryptDataRsp {
    public byte[] iv;
    public byte[] cipherText;
}
