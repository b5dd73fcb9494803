package unnamed;

import com.huawei.cloudservice.mediaservice.common.base.IBaseRsp;

/**
 * One request on a conference's control session, sent when enqueued and answered once.
 */
public interface ServiceCall<T extends IBaseRsp> {
    void enqueue(RequestCallback<T> callback);
}
