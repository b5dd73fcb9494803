/*
 * Reports the result list of a conference query, or a failure code and message.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.manage.ConferenceInformation;

import java.util.List;

/**
 * Result of querying conferences.
 */
public interface ConferenceCallback {
    void onSuccess(List<ConferenceInformation> conferences);

    void onFailure(int code, String message);
}
