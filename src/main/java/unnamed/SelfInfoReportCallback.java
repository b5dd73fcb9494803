/*
 * Handles the reply to a self-info report. On success it stores on the session's user cache a
 * LocalUserInfo built from the listener's extensions, the conference's user id and the cache's
 * site id, then marks the report done. On error, only code 200 marks it done. Both paths treat the
 * listener as a SelfInfoListener and do nothing when it is null.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.common.base.IBaseRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.global.LocalUserInfo;

/**
 * 上报本人信息回调
 */
public class SelfInfoReportCallback extends ResponseCallback {

  public final ReportListener listener;

  public SelfInfoReportCallback(ReportConfig config, ReportListener listener) {
    this.listener = listener;
  }

  @Override
  public void onSuccess(IBaseRsp baseRsp) {

    BaseCtrlRsp reply = (BaseCtrlRsp) baseRsp;
    ReportListener listener = this.listener;
    if (listener != null) {
      SelfInfoListener selfInfoListener = (SelfInfoListener) listener;
      LocalUserInfo info = new LocalUserInfo();
      info.setExtensions(selfInfoListener.extensions);
      info.setUserId(selfInfoListener.session.conferenceInfo.getMyUserId());
      info.setSiteId(selfInfoListener.session.userCache.getSiteId());
      selfInfoListener.session.userCache.localUserInfo = info;
      selfInfoListener.session.selfInfoReported = true;
      LogManager.getInstance().info("x3", "reportSelfInfo success");
    }
  }

  @Override
  public void onError(ResponseError error) {
    ReportListener listener = this.listener;
    if (listener != null) {
      int code = error.code;
      error.getMessage();
      SelfInfoListener selfInfoListener = (SelfInfoListener) listener;
      // An error carrying code 200 still counts as reported, so selfInfoReported blocks a repeat
      // report; other codes leave the flag unchanged and only log.
      if (code == 200) {
        selfInfoListener.session.selfInfoReported = true;
        LogManager.getInstance().info("x3", " reportSelfInfo 200");
      } else {
        LogManager.getInstance().error("x3", code + " reportSelfInfo Fail ");
      }
    }
  }
}
