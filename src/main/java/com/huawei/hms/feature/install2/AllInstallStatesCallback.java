/*
 * Turns the service's reply to an all-states query into a list of install states. The base
 * callback releases the connector, the reply bundle is parsed into InstallState objects, and that
 * list completes the task source of the AllInstallStatesTask that created this callback.
 */
package com.huawei.hms.feature.install2;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.install.SessionStateBundles;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.TaskCompletionSource;

import java.util.List;

/**
 * AllInstallStatesCallback
 */
public class AllInstallStatesCallback extends FeatureCallback<List<InstallState>> {
    public final AllInstallStatesTask statesTask;

    /**
     * construction for AllInstallStatesCallback
     *
     * @param statesTask AllInstallStatesTask
     * @param installer FeatureInstaller
     * @param taskSource TaskCompletionSource
     */
    public AllInstallStatesCallback(AllInstallStatesTask statesTask, FeatureInstaller installer,
        TaskCompletionSource taskSource) {
        super(installer, taskSource);
        this.statesTask = statesTask;
    }

    @Override
    public void onGetAllInstallStates(Bundle tips) throws RemoteException {
        super.onGetAllInstallStates(tips);
        // Parsing runs after the connector release, so even if parsing throws, the connector has
        // already been released.
        List<InstallState> sessionStates = SessionStateBundles.parseSessionStateList(tips);
        statesTask.task.setResult(sessionStates);
    }
}
