package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.ar.remoteassistance.foundation.http.HttpClient2;
import com.huawei.secure.android.common.intent.b;

/**
 * The user agreement (1) and the privacy statement (2): consent to them, and their texts.
 */
public final class AgreementNavigator {
    private AgreementNavigator() {
    }

    /**
     * Records consent (agree) or its withdrawal on the device and sends it to the backend through api.
     */
    public static void updateSignState(boolean agree, PrivacySignApi api) {
        AppSession.getInstance().getUserPrefs().setPrivacyAuthorized(agree);
        for (int type : SignRequestParams.AGREEMENT_TYPES) {
            PrivacyInfoStore.put(type, agree, System.currentTimeMillis(), false);
        }
        api.sign(SignRequestParams.create(agree));
    }

    /**
     * Writes the device's consent for the agreements it has no record of yet.
     */
    public static void refreshAgreements() {
        boolean agree = AppSession.getInstance().getUserPrefs().isPrivacyAuthorized();
        for (int type : SignRequestParams.AGREEMENT_TYPES) {
            if (AppSession.getInstance().getDatabase().getAgreementDao()
                .queryAgreement(PrivacyInfoStore.IDENTITY, type) == null) {
                PrivacyInfoStore.put(type, agree, System.currentTimeMillis(), false);
            }
        }
    }

    /**
     * Opens the agreement's text (served by the backend) in the browser.
     */
    public static void openAgreement(Activity activity, int type, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(HttpClient2.getInstance().getClient().getBaseUrl() + "agreement?type=" + type));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        b.a(activity, intent);
    }
}
