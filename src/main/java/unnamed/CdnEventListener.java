/*
 * Listener for a CdnService in which only stopCdn does any work: it reports a stop to the
 * service's remote callback, and every other event method is an empty handler.
 */
package unnamed;

import android.os.RemoteException;

public class CdnEventListener implements RtcEventListener {

    public final CdnService service;
    public CdnEventListener(CdnService service) {
        this.service = service;
    }

    @Override
    public void onNetworkToggled(boolean enabled) {

    }

    @Override
    public void onCdnToggled(String url, boolean enabled) {

    }
    @Override
    public void onVersionChanged(int oldVersion, int newVersion) {

    }

    @Override
    public void stopCdn(String channel,String url,int status,int code) {
        // Reads the field once into a local; a null service makes throw null raise a
        // NullPointerException.
        CdnService service = this.service;
        if (service == null) {
            throw null;
        }
        try {
            // Only status 2 is forwarded, and only when a remote callback is registered. The
            // report uses the service's own channelId and streamUrl, not the channel and url
            // arguments, and passes code 0.
            if (status == 2 && service.remoteCallback != null) {
                service.remoteCallback.onStatusChanged(service.channelId, service.streamUrl, 2, 0);
            }
        } catch (RemoteException e) {
            // A failed remote call is logged and swallowed, so stopCdn never throws
            // RemoteException.
            Logger.debug(service.tag, "stopCdn RemoteException");
        }
    }

    @Override
    public void onConfigChanged(String str, CdnConfig config) {

    }

    @Override
    public void onEvent(CdnEventData cdnEventData) {

    }

    @Override
    public void onStreamInfo(String str, int i) {

    }

    @Override
    public void onStateChanged(int i, int i1, int i2) {

    }

    @Override
    public void onCdnError(String str, int i, int i1, int i2) {

    }

    @Override
    public void onCdnProgress(String url, int i, int i1, int i2) {

    }

    @Override
    public void onStreamToggled(String url, boolean enabled) {

    }

}
