package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

/**
 * Result of sending app data to the other members; a failure is logged, the data is not resent.
 */
public class NotifyAppDataCallback extends RequestCallback<BaseCtrlRsp> {
    public final ConferenceController controller;

    public NotifyAppDataCallback(ConferenceController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(CallError error) {
        LogManager.getInstance().error("g7", "notifyAppData failed " + error.getCode() + " " + error.getMessage());
    }
}
