/*
 * Logs a failure of the get-all-install-states task; the exception is not logged or passed on, and
 * the stored facade is not read by this class.
 */
package com.huawei.hms.feature.remote;

import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.listener.OnFeatureFailureListener;
import com.huawei.hms.feature.utils.Logger;

import java.util.List;

public class AllInstallStatesFailureListener extends OnFeatureFailureListener<List<InstallState>> {

    public final RemoteApkInstallerFacade facade;

    public AllInstallStatesFailureListener(RemoteApkInstallerFacade facade) {
        this.facade = facade;
    }

    @Override
    public void onFailure(Exception e) {
        Logger.e(RemoteApkInstallerFacade.getTag(), "mInstallManager getAllInstallStates error.");
    }

}
