/*
 * Base for bound services that host named modules over a binder. Loading the class maps three
 * action names to their action classes in ServiceRegistry. onCreate fills the shared app context
 * if it is unset, initializes AppInfoUtil and adds the subclass's module names to ModuleRegistry.
 * Clients that bind receive the ServiceBinder built around this service.
 */
package com.huawei.hmf.orb.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import lib.core.base.app.util.AppInfoUtil;
import lib.core.orb.context.AppContextHolder;
import lib.core.orb.module.aidl.ConnectAction;
import lib.core.orb.module.aidl.DisconnectAction;
import lib.core.orb.module.aidl.InvokeAction;
import lib.core.orb.module.aidl.ModuleRegistry;
import lib.core.orb.module.aidl.ServiceBinder;
import lib.core.orb.module.aidl.ServiceDiscoveryHost;
import lib.core.orb.module.aidl.binder.ServiceRegistry;

import java.util.Set;

public abstract class RemoteDiscoveryService extends Service implements ServiceDiscoveryHost {
    public ServiceBinder serviceBinder;

    private static final String ACTION_CONNECT = "ConnectService";
    private static final String ACTION_INVOKE = "InvokeService";
    private static final String ACTION_DISCONNECT = "DisconnectService";

    public RemoteDiscoveryService() {
        // The binder receives this service as its host.
        this.serviceBinder = new ServiceBinder(this);
    }

    static {
        ServiceRegistry.INSTANCE.register(ACTION_CONNECT, ConnectAction.class);
        ServiceRegistry.INSTANCE.register(ACTION_INVOKE, InvokeAction.class);
        ServiceRegistry.INSTANCE.register(ACTION_DISCONNECT, DisconnectAction.class);
    }

    public abstract Set<String> getModuleNames();

    @Override
    public IBinder onBind(Intent intent) {
        return this.serviceBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // An app context that is already set is kept; only a null one is filled from the
        // application.
        if (AppContextHolder.appContext == null) {
            AppContextHolder.appContext = getApplication().getApplicationContext();
        }
        AppInfoUtil.init(getApplication());
        ModuleRegistry.INSTANCE.moduleNames.addAll(getModuleNames());
    }

    @Override
    public int checkAccess(String name, Intent intent) {
        return 0;
    }
}
