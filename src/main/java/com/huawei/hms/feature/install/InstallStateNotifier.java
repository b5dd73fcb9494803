/*
 * A Runnable that builds a session state from the stored status and error code when it runs, and
 * hands it to the receiver's dispatchState.
 */
package com.huawei.hms.feature.install;

import com.huawei.hms.feature.model.InstallState;

public class InstallStateNotifier implements Runnable {

    public final int errorCode;

    public final InstallReceiver installer;

    public final InstallState state;

    public final int status;

    public InstallStateNotifier(
        InstallReceiver receiver, InstallState state, int status, int errorCode) {
        installer = receiver;
        this.state = state;
        this.status = status;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        installer.dispatchState(state.makeSessionState(status, errorCode));
    }
}
