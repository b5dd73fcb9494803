/*
 * Sends a session state to install listeners when FeatureInstaller treats error code 10 as
 * success. The state is built from a session bundle with two empty lists and handed to the
 * InstallReceiver for the installer's application context. FeatureInstaller posts this runnable on
 * its main-thread handler.
 */
package com.huawei.hms.feature.install2;

import com.huawei.hms.feature.install.InstallReceiver;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.utils.SessionBundleUtil;

import java.util.Collections;

/**
 * SessionStateNotifier
 */
public class SessionStateNotifier implements Runnable {
    public final FeatureInstaller installer;

    /**
     * construction for SessionStateNotifier
     *
     * @param installer FeatureInstaller
     */
    public SessionStateNotifier(FeatureInstaller installer) {
        this.installer = installer;
    }

    @Override
    public void run() {
        // notify listeners with a session state built from empty lists
        InstallState installState =
            InstallState.makeSessionState(
                SessionBundleUtil.buildSessionBundle(Collections.emptyList(), Collections.emptyList()));
        InstallReceiver.getInstance(FeatureInstaller.getAppContext(this.installer)).dispatchState(installState);
    }
}
