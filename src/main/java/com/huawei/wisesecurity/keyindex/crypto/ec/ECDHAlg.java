package com.huawei.wisesecurity.keyindex.crypto.ec;

/**
 * How many ECDH rounds go into a session key (crypto version "SK").
 */
public enum ECDHAlg {
    SINGLE(1),
    EXCHANGE_TWICE(2),
    EXCHANGE_FOURTH(4);

    private final int exchangeTimes;

    ECDHAlg(int exchangeTimes) {
        this.exchangeTimes = exchangeTimes;
    }

    public int getExchangeTimes() {
        return exchangeTimes;
    }
}
