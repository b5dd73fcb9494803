/*
 * Handles the reply to a schedule-conference request. On success with conference info, it replaces
 * the client's conference with a new ConferenceImpl, registers it with MediaServiceManager, tells
 * the listener, and sends a usage report. A reply without conference info, or a non-null error, is
 * turned into onFailure for the listener. Both paths call ConferenceManager.onScheduleResult
 * first.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.common.base.IBaseRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.ConferenceInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.CreateConfParam;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.ConferenceInformation;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.ScheduleConferenceRsp;

import java.util.LinkedHashMap;

public class ScheduleConferenceCallback extends ResponseCallback {
    public final ConferenceManager owner;

    public final CreateConfParam createParam;

    public final ConferenceClient.CreateConferenceHandler callback;

    public ScheduleConferenceCallback(ConferenceManager owner, CreateConfParam param, ConferenceClient.CreateConferenceHandler callback) {
        this.owner = owner;
        createParam = param;
        this.callback = callback;
    }


    @Override
    public void onSuccess(IBaseRsp baseRsp) {
        // Assumes the reply is a ScheduleConferenceRsp; any other type throws ClassCastException.
        ScheduleConferenceRsp rsp = (ScheduleConferenceRsp)baseRsp;
        ConferenceManager.onScheduleResult(owner, createParam, rsp);
        ConferenceInformation conferenceInfo = rsp.getConferenceInfo();
        // Only a reply with conference info counts as success. Otherwise the reply's code and
        // message go to onFailure.
        if (conferenceInfo != null) {
            // The previous conference is released before the new instance is created.
            ConferenceClient.releaseConference(callback.client);
            ConferenceInfo info = ConferenceClient.toConferenceInfo(callback.client, conferenceInfo);
            ConferenceClient client = callback.client;
            MediaServiceManager manager = MediaServiceManager.Holder.INSTANCE;
            client.conference = new ConferenceImpl(manager.context, manager.config, client.options, info);
            LogManager.getInstance().info("z6", "new Conference Instance");
            MediaServiceManager.Holder.INSTANCE.setConference(callback.client.conference);
            ConferenceListener listener = callback.listener;
            if (listener != null) {
                listener.onSuccess(callback.client.conference);
            }
            // A media type of 0 maps to "video"; every other value maps to "audio".
            String mediaType = createParam.getMediaType() == 0 ? "video" : "audio";
            // A null user list counts as 0 attendees.
            int attendeesNum = createParam.getUserInfos() == null ? 0 : createParam.getUserInfos().size();
            ReportManager reportManager = ReportManager.Holder.INSTANCE;
            String reporterKey = owner.reporterKey;
            // Example: a duration of 30 is reported as 1800.
            int duration = createParam.getDuration() * 60;
            String conferenceId = conferenceInfo.getConferenceId();
            // Throws if either singleton is null, after the listener has already been told of
            // success.
            if (reportManager == null) {
                throw new NullPointerException();
            }
            if (ReportConfig.getInstance() == null) {
                throw new NullPointerException();
            }
            // LinkedHashMap keeps the four fields in insertion order.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("type", mediaType);
            map.put("attendeesNum", String.valueOf(attendeesNum));
            map.put("conferenceDuration", String.valueOf(duration));
            map.put("confId", conferenceId);
            Reporter reporter = MediaServiceManager.getInstance().getReporter(reporterKey);
            if (reporter != null) {
                // Sent only if a reporter is registered under the owner's key.
                reporter.report("661500002", map);
            }
        } else {
            ResponseError error = new ResponseError(rsp.getCode(), rsp.getMessage());
            ConferenceListener listener = callback.listener;
            if (listener != null) {
                listener.onFailure(error.code, error.getMessage());
            }
        }
    }

    @Override
    public void onError(ResponseError errorMsg) {
        // For a null error, only a log line is written. Neither onScheduleResult nor the listener
        // is called.
        if (errorMsg != null) {
            ScheduleConferenceRsp rsp = null;
            // A null reply is passed on to signal failure.
            ConferenceManager.onScheduleResult(owner, createParam, rsp);
            ConferenceListener listener = callback.listener;
            if (listener != null) {
                listener.onFailure(errorMsg.code, errorMsg.getMessage());
            }
        } else {
            LogManager.getInstance().error("u3", "ApiException is null");
        }
    }
}
