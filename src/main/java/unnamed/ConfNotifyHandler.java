package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.ConfControlBean;

/**
 * Receives the conference control notifications ("notify" messages) of a control session.
 */
public interface ConfNotifyHandler {
    void onConfControlMessage(ConfControlBean bean);
}
