/*
 * Relays metadata-change events to a remote listener, but only while the host has a metadata
 * listener set. A RemoteException from the remote call is logged with code #007 and swallowed, so
 * this callback never propagates it.
 */
package ads.internal.di;

import android.os.RemoteException;

import com.google.android.gms.ads.reward.AdMetadataListener;

public final class MetadataListenerForwarder extends AdMetadataListener {
    public final AdMetadataHost host;
    public final RemoteAdMetadataListener remoteListener;

    public MetadataListenerForwarder(AdMetadataHost host, RemoteAdMetadataListener remoteListener) {
        this.host = host;
        this.remoteListener = remoteListener;
    }

    @Override
    public final void onAdMetadataChanged() {
        if (this.host.metadataListener != null) {
            try {
                this.remoteListener.onAdMetadataChanged();
            } catch (RemoteException e) {
                AdsLog.logError("#007 Could not call remote method.", e);
            }
        }
    }
}
