package com.huawei.wisesecurity.keyindex.remote.entity;

import java.util.Set;

import lombok.Data;

/**
 * HeartBeat Response.
 */
@Data
public class HeartBeatResponse {

    /**
     * Global configuration information.
     */
    public String cfg;
    /**
     * Available OTPs.
     */
    public Set<Integer> availableOTPs;
}
