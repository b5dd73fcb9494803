/*
 * Returns decrypted bytes; Lombok generates the accessors and the one-argument constructor.
 */
package com.huawei.wisesecurity.keyindex.entity.rsp;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class DecryptDataRsp {
    public byte[] plainText;
}
