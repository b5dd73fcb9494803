/*
 * Drives three Mine-tab activities through Robolectric and reads each choice back from the tick
 * images, by the drawable resource each ImageView was created from. Two of the tests first
 * initialise AppContext with the test application. The agreement test writes rows straight into
 * the session database's AgreementDao between two clicks. The definition test ends one activity
 * before building the next, so what it checks must come from stored state.
 */
package com.huawei.ar.remoteassistance.my.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.privacy.entity.AgreementSignResultEntity;
import com.huawei.ar.remoteassistance.privacy.view.PrivacyContractActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AgreementDao;
import unnamed.AppContext;
import unnamed.AppSession;

/** The Mine tab's own screens: about, the services in use, the video definition. */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {
    /**
     * Returns the resource id the ImageView's drawable was created from, read through the
     * drawable's shadow, so a tick compares directly with R.drawable.checked or
     * R.drawable.uncheck.
     */
    private static int tickOf(android.app.Activity activity, int viewId) {
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aboutShowsTheInstalledVersion() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void allServicesNeedBothAgreementsSignedElseTheConsentScreenOpens() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AgreementDao agreements = AppSession.getInstance().getDatabase().getAgreementDao();
        SetSupportTypeActivity screen = Robolectric.buildActivity(SetSupportTypeActivity.class).setup().get();
        // Picks the base service first, so the check after the refused click can show that the
        // base tick is kept.
        screen.findViewById(R.id.rl_base).performClick();
        screen.findViewById(R.id.rl_all).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PrivacyContractActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.drawable.checked, tickOf(screen, R.id.iv_base));

        // Stores one agreed row for identity "default" for each of the two agreement types; with
        // both present, the same click on rl_all is accepted and the tick moves from base to all.
        for (int type : new int[] {10139, 330}) {
            AgreementSignResultEntity agreement = new AgreementSignResultEntity();
            agreement.setIdentity("default");
            agreement.setAgrType(type);
            agreement.setIsAgree("true");
            agreements.insert(agreement);
        }
        screen.findViewById(R.id.rl_all).performClick();
        assertEquals(R.drawable.checked, tickOf(screen, R.id.iv_all));
        assertEquals(R.drawable.uncheck, tickOf(screen, R.id.iv_base));
    }

    @Test
    public void chosenDefinitionIsKeptAcrossARestart() {
        AppContext.init(RuntimeEnvironment.getApplication());
        ActivityController<SetDefinitionActivity> first = Robolectric.buildActivity(SetDefinitionActivity.class).setup();
        first.get().findViewById(R.id.rl_480p).performClick();
        // Ends the first instance completely, so the second one can only show 480p by reading the
        // choice back from storage that outlives the activity.
        first.pause().stop().destroy();

        SetDefinitionActivity again = Robolectric.buildActivity(SetDefinitionActivity.class).setup().get();
        assertEquals(R.drawable.checked, tickOf(again, R.id.iv_480));
        assertEquals(R.drawable.uncheck, tickOf(again, R.id.iv_720));
        assertEquals(R.drawable.uncheck, tickOf(again, R.id.iv_360));
    }
}
