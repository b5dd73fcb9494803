/*
 * Checks OperationEventEntity's text form and OperationEventBatcher's queue. The batcher sends its
 * pending events from a task on its handler, and each sent batch advances the shared
 * OperationSequencer's sequence. The second test steps the main looper's clock to trigger sends.
 * It compares the sequence with its starting value, because the singleton keeps that value across
 * tests.
 */
package com.huawei.innovation.hwarasdk.rtc.chat.meeting.transation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

/**
 * The app-data batch of AR marks: "label|type:x,y;" per operation, then the ack "5:seq,0;".
 */
@RunWith(RobolectricTestRunner.class)
public class OperationEventBatcherTest {

    @Test
    public void operationsFormatAndParseBackInAnyLocale() {
        Locale locale = Locale.getDefault();
        // German formatting writes 0,5 with a comma, so the expected dots show that the format
        // ignores the default locale; the finally block restores the locale for later code.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("FLAG|11:0.500000,0.250000;",
                OperationEventEntity.format(new OperationEventEntity("FLAG", 11, 0.5f, 0.25f)));
            assertEquals("5:7,0;", OperationEventEntity.formatAck(7));
        } finally {
            Locale.setDefault(locale);
        }
        OperationEventEntity parsed = OperationEventEntity.parse("FLAG|11:0.500000,0.250000");
        assertEquals("FLAG", parsed.label);
        assertEquals(11, parsed.type);
        assertEquals(0.5f, parsed.x, 0f);
        assertEquals(0.25f, parsed.y, 0f);
        // the ack, an operation without a label, a value missing or not a number: nothing to apply
        assertNull(OperationEventEntity.parse("5:7,0"));
        // Type 5 is refused even with a label, while "null|1:0.5" fails only for its missing y.
        assertNull(OperationEventEntity.parse("null|5:7,0"));
        assertNull(OperationEventEntity.parse("|1:0.5,0.5"));
        assertNull(OperationEventEntity.parse("null|1:0.5"));
        assertNull(OperationEventEntity.parse("null|x:0.5,0.5"));
    }

    @Test
    public void menuEventsQueueWithTheirValueAndEachSentBatchTakesTheNextSequence() {
        OperationSequencer sequencer = OperationSequencer.InstanceHolder.INSTANCE;
        // With the listener cleared, a sent batch goes to no listener.
        sequencer.listener = null;
        OperationEventBatcher batcher = new OperationEventBatcher(RuntimeEnvironment.getApplication(), 1080, 1920);
        batcher.addEvent(8, -65536f);
        batcher.addEvent(4, 3f);
        batcher.addEvent(99, 1f);
        // Type 99 is not queued; type 8 keeps its value as x, while type 4 is queued with x = 0.
        assertEquals(2, batcher.pendingEvents.size());
        assertEquals("null|8:-65536.000000,0.000000;", OperationEventEntity.format(batcher.pendingEvents.get(0)));
        assertEquals("null|4:0.000000,0.000000;", OperationEventEntity.format(batcher.pendingEvents.get(1)));

        int sequence = sequencer.sequence;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        assertEquals(sequence + 1, sequencer.sequence);
        assertTrue(batcher.pendingEvents.isEmpty());
        // an empty queue sends nothing and keeps the sequence; the next operation goes 80 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(160));
        assertEquals(sequence + 1, sequencer.sequence);
        batcher.addEvent(10, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        assertEquals(sequence + 2, sequencer.sequence);
        // Removes the send task still posted on the handler, so it does not run after the test.
        batcher.handler.removeCallbacks(batcher.sendTask);
    }
}
