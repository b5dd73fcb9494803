/*
 * Singleton holding the batch sequence counter, which OperationEventBatcher pre-increments per
 * sent batch, and the listener through which batches reach the conference.
 */
package com.huawei.innovation.hwarasdk.rtc.chat.meeting.transation;

import java.util.HashMap;

/**
 * 获得操作的序列号
 */
public class OperationSequencer {

    public int sequence = 0;

    public Listener listener;

    public OperationSequencer() {
        new HashMap<>(2);
    }

    public interface Listener {
    }

    public static class InstanceHolder {
        public static final OperationSequencer INSTANCE = new OperationSequencer();
    }

}
