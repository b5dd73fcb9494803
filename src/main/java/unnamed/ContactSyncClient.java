/*
 * Talks to the SNS backend through a Retrofit SnsService that is built on first use from the SNS
 * base URL and the shared HTTP client. snsLogin posts the signed-in account's hwUid. matchContacts
 * posts a user id with a list holding only phone digests. Both tag their requests with the action
 * constants, so results come back under those names.
 */
package unnamed;

import com.huawei.ar.remoteassistance.common.utils.AppConfig;
import com.huawei.ar.remoteassistance.home.entity.sns.Contact;
import com.huawei.ar.remoteassistance.home.entity.sns.MatchContactsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The address-book sync with the SNS backend: "up_sns_login" signs the user in there,
 * "action_match_contacts" sends a batch of phone digests and gets back the accounts they belong to.
 */
public class ContactSyncClient extends BaseHttpPresenter {
    public static final String ACTION_SNS_LOGIN = "up_sns_login";
    public static final String ACTION_MATCH_CONTACTS = "action_match_contacts";

    private SnsService snsService;

    public ContactSyncClient(PresenterContext context) {
        super(context);
    }

    /**
     * synchronized so that racing callers build only one SnsService. It is then kept for the life
     * of this client, so a later change of the base URL is not picked up.
     */
    private synchronized SnsService getSnsService() {
        if (snsService == null) {
            snsService = new Retrofit.Builder()
                    .baseUrl(AppConfig.getSnsHttpBase())
                    .client(getHttpClient().getConfig())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(SnsService.class);
        }
        return snsService;
    }

    public void snsLogin() {
        Map<String, String> body = new HashMap<>();
        body.put("hwUid", AppSession.getInstance().getUserStore().getAccount().getHwUid());
        request(ACTION_SNS_LOGIN, getSnsService().login(body), new RequestObserver<>(this, ACTION_SNS_LOGIN, "", false));
    }

    /**
     * @param userID the user's numeric account id
     * @param contacts the phone digests of this batch
     */
    public void matchContacts(long userID, List<? extends Contact> contacts) {
        MatchContactsEntity body = new MatchContactsEntity();
        body.setUserID(userID);
        List<Contact> digests = new ArrayList<>();
        // Each entry is rebuilt from its phone digest alone, so no other field of the caller's
        // Contact objects is sent.
        for (Contact contact : contacts) {
            digests.add(new Contact(contact.getPhoneDigest()));
        }
        body.setContactList(digests);
        request(ACTION_MATCH_CONTACTS, getSnsService().matchContacts(body),
                new RequestObserver<>(this, ACTION_MATCH_CONTACTS, "", false));
    }

    /**
     * Answers false to the base class for both actions this client sends.
     */
    @Override
    protected boolean isRepeatFilterEnabled() {
        return false;
    }

    public RequestConfig getParser() {
        return getRequestConfig();
    }
}
