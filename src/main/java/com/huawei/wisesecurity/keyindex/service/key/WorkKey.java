/*
 * Holds a work key alias together with its key object, with Lombok-generated accessors and
 * constructor.
 */
package com.huawei.wisesecurity.keyindex.service.key;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.security.Key;

@Data
@AllArgsConstructor
public class WorkKey {
    public String alias;

    public Key key;
}
