/*
 * Binder server side of a live-cast CDN service. Each transaction code reads its parcel, reaches
 * the owning LiveCastCdnManager through the concrete CdnBinder subclass, checks access, and then
 * drives the manager's RTC engine. Transaction 1 stores the remote callback and stream id, then
 * configures, creates and joins the engine; 2 and 3 store CDN parameters and start or update
 * publishing; 4 stops publishing and releases the engine; 5 reports a CDN server status.
 * Transactions 2 to 5 read the streamId, cdnParam or engine state saved by earlier calls, so 1 is
 * expected first and 2 before 4.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.cloudservice.mediaservice.livecast.beans.LiveCastCdnParam;
import com.huawei.cloudservice.mediaservice.livecast.beans.LiveCastRtcParam;

public interface LiveCastCdnService extends IInterface {

    abstract class Stub extends Binder implements LiveCastCdnService {

        private static final String DESCRIPTOR = "com.huawei.cloudservice.mediaservice.ILiveCastCdnService";

        /**
         * attachInterface registers this object under DESCRIPTOR, so a caller in the same process
         * that looks up that descriptor gets this instance directly rather than a proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    // Parcelables are written behind an int presence flag: zero means null, and
                    // any other value means the object follows.
                    LiveCastRtcParam rtcParam = data.readInt() != 0 ? LiveCastRtcParam.CREATOR.createFromParcel(data) : null;
                    LiveCastCallback remoteCallback = LiveCastCallback.Stub.asInterface(data.readStrongBinder());
                    // Every handler assumes the runtime class is CdnBinder and reaches its
                    // enclosing manager, whose fields hold the state shared across transactions.
                    LiveCastCdnManager.CdnBinder binder = (LiveCastCdnManager.CdnBinder) this;
                    LiveCastCdnManager manager = binder.this$0;
                    manager.checkAccess();
                    manager.callback = remoteCallback;
                    manager.streamId = rtcParam.streamId;
                    Logger.i(manager.tag, "Stream " + Anonymizer.anonymize(manager.streamId));
                    RtcEngineConfig engineConfig = manager.engineConfig;
                    RtcJoinInfo joinInfo = rtcParam.joinInfo;
                    engineConfig.appId = joinInfo.appId;
                    engineConfig.domain = joinInfo.domain;
                    // The log level is forced to 0 whatever the caller sent, and the manager
                    // itself is passed as the engine context.
                    engineConfig.logLevel = 0;
                    engineConfig.countryCode = joinInfo.countryCode;
                    engineConfig.context = manager;
                    try {
                        manager.mediaUid = Integer.parseInt(joinInfo.mediaUid);
                    } catch (NumberFormatException e) {
                        Logger.e(manager.tag, "mediaUid parseInt NumberFormatException");
                        if (remoteCallback != null) {
                            remoteCallback.onCallback(manager.streamId, 0, 1, 1);
                        }
                        reply.writeNoException();
                        return true;
                    }
                    // Handlers are attached before create, so they are in place for any events
                    // that create or joinChannel trigger.
                    manager.engine.engineEventHandler = new EngineEventHandler(manager);
                    manager.engine.streamEventHandler = new StreamEventHandler(manager);
                    // Any non-zero return from create or joinChannel counts as failure and is
                    // reported through onCallback with the parsed mediaUid. A RemoteException from
                    // that report is only logged, so the transaction still replies normally.
                    int createRet = manager.engine.create(manager.engineConfig);
                    if (createRet != 0) {
                        Logger.e(manager.tag, "loadRtc create ret:" + createRet);
                        try {
                            if (manager.callback != null) {
                                manager.callback.onCallback(manager.streamId, manager.mediaUid, 1, 1);
                            }
                        } catch (RemoteException e) {
                            Logger.e(manager.tag, "loadRtc onCallback RemoteException");
                        }
                    } else {
                        int joinRet = manager.engine.joinChannel(manager.mediaUid, "", 1);
                        if (joinRet != 0) {
                            Logger.e(manager.tag, "loadRtc joinChannel ret:" + joinRet);
                            try {
                                if (manager.callback != null) {
                                    manager.callback.onCallback(manager.streamId, manager.mediaUid, 1, 1);
                                }
                            } catch (RemoteException e) {
                                Logger.e(manager.tag, "loadRtc joinChannel RemoteException");
                            }
                        }
                    }
                    reply.writeNoException();
                    return true;
                }

                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    LiveCastCdnParam startCdnParam = data.readInt() != 0 ? LiveCastCdnParam.CREATOR.createFromParcel(data) : null;
                    LiveCastCdnManager.CdnBinder binder = (LiveCastCdnManager.CdnBinder) this;
                    LiveCastCdnManager manager = binder.this$0;
                    // Access is checked before cdnParam is stored; the stream id used is the one
                    // set by transaction 1.
                    manager.checkAccess();
                    manager.cdnParam = startCdnParam;
                    Logger.i(manager.tag, "startCdnLiveCast: ");
                    manager.startCdnLiveCast(manager.streamId);
                    reply.writeNoException();
                    return true;
                }

                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    // Replaces the stored CDN param and passes its cdnUrl to the update, together
                    // with the stream id saved by transaction 1.
                    LiveCastCdnParam updateCdnParam = data.readInt() != 0 ? LiveCastCdnParam.CREATOR.createFromParcel(data) : null;
                    LiveCastCdnManager.CdnBinder binder = (LiveCastCdnManager.CdnBinder) this;
                    LiveCastCdnManager manager = binder.this$0;
                    manager.checkAccess();
                    manager.cdnParam = updateCdnParam;
                    Logger.i(manager.tag, "updateCdnLiveCast: ");
                    manager.updateCdnLiveCast(manager.streamId, manager.cdnParam.cdnUrl);
                    reply.writeNoException();
                    return true;
                }

                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    LiveCastCdnManager.CdnBinder binder = (LiveCastCdnManager.CdnBinder) this;
                    LiveCastCdnManager manager = binder.this$0;
                    manager.checkAccess();
                    // Stops publishing for the stream and CDN ids stored by earlier transactions,
                    // then releases the engine whatever the stop result was; the caller receives
                    // that stop result.
                    String streamId = manager.streamId;
                    String cdnId = manager.cdnParam.cdnId;
                    RtcEngineProxy engine = manager.engine;
                    int cdnStopRet = engine.cdnPublisher.stopPublish(streamId, cdnId);
                    manager.engine.release();
                    reply.writeNoException();
                    reply.writeInt(cdnStopRet);
                    return true;
                }

                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    String cdnServerId =  data.readString();
                    LiveCastCdnManager.CdnBinder binder = (LiveCastCdnManager.CdnBinder) this;
                    LiveCastCdnManager manager = binder.this$0;
                    manager.checkAccess();
                    CdnPublisher publisher = manager.engine.cdnPublisher;
                    // Without a publisher the reply is 2 rather than a queried status.
                    int cdnStatus = publisher != null ? publisher.getStatus(cdnServerId) : 2;
                    reply.writeNoException();
                    reply.writeInt(cdnStatus);
                    return true;
                }

                // Standard descriptor query, answered without an access check or an interface
                // token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
