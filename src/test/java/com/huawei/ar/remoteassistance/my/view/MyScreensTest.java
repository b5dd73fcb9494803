package com.huawei.ar.remoteassistance.my.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppContext;

/** The Mine tab's own screens: about, the video definition. */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {
    private static int tickOf(SetDefinitionActivity activity, int viewId) {
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aboutShowsTheInstalledVersion() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void chosenDefinitionIsKeptAcrossARestart() {
        AppContext.init(RuntimeEnvironment.getApplication());
        ActivityController<SetDefinitionActivity> first = Robolectric.buildActivity(SetDefinitionActivity.class).setup();
        first.get().findViewById(R.id.rl_480p).performClick();
        first.pause().stop().destroy();

        SetDefinitionActivity again = Robolectric.buildActivity(SetDefinitionActivity.class).setup().get();
        assertEquals(R.drawable.checked, tickOf(again, R.id.iv_480));
        assertEquals(R.drawable.uncheck, tickOf(again, R.id.iv_720));
        assertEquals(R.drawable.uncheck, tickOf(again, R.id.iv_360));
    }
}
