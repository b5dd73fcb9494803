/*
 * Queues operation events and sends them in batches over the conference app-data channel, flushing
 * every 80 ms on the main looper. The constructor starts the repeating sendTask, addEvent appends
 * entities to pendingEvents, and sendTask drains that list. Each non-empty flush joins the
 * formatted entries, appends an ack carrying the next value of the shared OperationSequencer
 * counter, and sends the text through the listener's conference when one is set. It then clears
 * the list and reposts itself.
 */
package com.huawei.innovation.hwarasdk.rtc.chat.meeting.transation;

import android.content.Context;
import android.os.Handler;

import com.huawei.cloudservice.mediaservice.conference.beans.control.NotifyAppDataReq;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArMeetingPresenter;
import unnamed.Conference;
import unnamed.ConferenceController;
import unnamed.ConferenceImpl;
import unnamed.LogManager;
import unnamed.NotifyAppDataCallback;
import unnamed.RequestExecutor;

public class OperationEventBatcher {

    /**
     * Used only as the list's initial capacity; addEvent does not check it, so the list can grow
     * past it between flushes.
     */
    private static final int MAX_PENDING_SIZE = 1_000;

    /**
     * Delay before the first flush only; sendTask reposts itself with a literal 80.
     */
    private static final int SEND_DELAY_TIME = 80;

    public float offsetX, offsetY;

    public long lastSendTime;

    public List<OperationEventEntity> pendingEvents;

    public Handler handler;

    /**
     * Field initializers run before this body, so sendTask is already set when it is posted here;
     * the Handler is bound to the main looper, so every flush runs on the main thread.
     */
    public OperationEventBatcher(Context context, float xRatio, float yRatio) {
        super();
        pendingEvents = new ArrayList<>(MAX_PENDING_SIZE);
        handler = new Handler(context.getMainLooper());
        handler.postDelayed(sendTask, SEND_DELAY_TIME);
        offsetX = xRatio;
        offsetY = yRatio;
    }

    /**
     * 按事件类型生成操作事件并加入待发送队列，部分类型携带操作值
     */
    public void addEvent(int eventType, float offset) {

        // Types 8, 9, 12 and 14 to 18 keep offset as x, types 4, 6, 7, 10 and 13 send zeros, and
        // any other type is dropped. Example: addEvent(9, 1.5f) queues an entry that formats as
        // null|9:1.500000,0.000000;
        switch (eventType) {
            case 8:
            case 9:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                OperationEventEntity event = new OperationEventEntity();
                // The label is the text null, not a null reference, so format writes it literally
                // before the '|'.
                event.label = "null";
                event.type = eventType;
                event.x = offset;
                event.y = 0;
                pendingEvents.add(event);
                break;
            case 4:
            case 6:
            case 7:
            case 10:
            case 13:
                event = new OperationEventEntity();
                event.label = "null";
                event.type = eventType;
                event.x = 0;
                event.y = 0;
                pendingEvents.add(event);
                break;

            default:
                break;
        }
    }

    public Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            // Drops any other queued post of this runnable, so exactly one is pending after the
            // repost at the end.
            handler.removeCallbacks(this);
            if (pendingEvents.size() > 0) {
                OperationSequencer sequencer = OperationSequencer.InstanceHolder.INSTANCE;
                List<OperationEventEntity> events = pendingEvents;
                if (events != null && !events.isEmpty()) {
                    // 拼接所有待发送事件，末尾附加递增的序列号
                    StringBuilder builder = new StringBuilder();
                    for (OperationEventEntity entity : events) {
                        builder.append(OperationEventEntity.format(entity));
                    }
                    // Pre-increment, so the first batch carries 1. With events 9/1.5 and 4 queued,
                    // ret is null|9:1.500000,0.000000;null|4:0.000000,0.000000;5:1,0; and the
                    // counter moves only when events were queued.
                    String ret = builder.append(OperationEventEntity.formatAck(++sequencer.sequence)).toString();
                    LogManager.getInstance().debug("help_time", "start send" + ret);
                    OperationSequencer.Listener listener = sequencer.listener;
                    // With no listener the batch is still cleared below, so those events are lost
                    // and their sequence number is used up.
                    if (listener != null) {
                        // The listener is the call's ArMeetingPresenter; the data goes through
                        // its conference.
                        Conference conference = ((ArMeetingPresenter) listener).sessionHolder;
                        if (conference != null) {
                            ConferenceController controller = (ConferenceController) ((ConferenceImpl) conference).session;
                            NotifyAppDataCallback callback = new NotifyAppDataCallback(controller);
                            ConferenceImpl conferenceImpl = (ConferenceImpl) conference;
                            NotifyAppDataReq req = new NotifyAppDataReq();
                            req.setConferenceId(conferenceImpl.conferenceInfo.getConferenceId());
                            req.setInConferenceId(conferenceImpl.conferenceInfo.getInConferenceId());
                            req.setData(ret);
                            req.setTargetUsers(null);
                            RequestExecutor.execute(conferenceImpl.controlApi.notifyAppData(req), callback, null);
                        }
                    }
                }
                // Runs whether or not a request was issued.
                pendingEvents.clear();
            }
            /*
             *无论是否有数据,循环发消息,80ms发一次
             */
            handler.postDelayed(this, 80);
        }
    };

}
