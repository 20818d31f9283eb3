// Stands in for the OpenVPN library's service binder interface (an AIDL interface): stopVpn, with
// the Stub (service side) and Proxy (client side) forms.
package com.module.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with a single stopVpn call: asInterface returns the local object when the
 * binder lives in this process and otherwise a Proxy, which sends the flag as an int and reads
 * back the result through onTransact.
 */
public interface IOpenVPNServiceInternal extends IInterface {
    boolean stopVpn(boolean replaceConnection) throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNServiceInternal {
        public static final String DESCRIPTOR = "com.module.openvpn.core.IOpenVPNServiceInternal";
        static final int TRANSACTION_stopVpn = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOpenVPNServiceInternal asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOpenVPNServiceInternal ? (IOpenVPNServiceInternal) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_stopVpn) {
                data.enforceInterface(DESCRIPTOR);
                boolean result = stopVpn(data.readInt() != 0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IOpenVPNServiceInternal {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean stopVpn(boolean replaceConnection) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(replaceConnection ? 1 : 0);
                    remote.transact(TRANSACTION_stopVpn, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
