// Stands in for the OpenVPN library's status service binder interface (an AIDL interface), with
// the Stub (service side) and Proxy (client side) forms.
package lib.vpn.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface IOpenVpnStatusService extends IInterface {
    String getLastConnectedVpn() throws RemoteException;

    /** Registers cb and returns the read end of a pipe carrying the log buffer (see OpenVPNStatusService). */
    ParcelFileDescriptor registerStatusCallback(IStatusCallback cb) throws RemoteException;

    TrafficHistory getTrafficHistory() throws RemoteException;

    abstract class Stub extends Binder implements IOpenVpnStatusService {
        public static final String DESCRIPTOR = "lib.vpn.openvpn.core.IOpenVpnStatusService";
        static final int TRANSACTION_getLastConnectedVpn = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerStatusCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getTrafficHistory = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOpenVpnStatusService asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOpenVpnStatusService ? (IOpenVpnStatusService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getLastConnectedVpn:
                    data.enforceInterface(DESCRIPTOR);
                    String last = getLastConnectedVpn();
                    reply.writeNoException();
                    reply.writeString(last);
                    return true;
                case TRANSACTION_registerStatusCallback:
                    data.enforceInterface(DESCRIPTOR);
                    ParcelFileDescriptor pipe = registerStatusCallback(IStatusCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    writeOptional(reply, pipe);
                    return true;
                case TRANSACTION_getTrafficHistory:
                    data.enforceInterface(DESCRIPTOR);
                    TrafficHistory history = getTrafficHistory();
                    reply.writeNoException();
                    writeOptional(reply, history);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static void writeOptional(Parcel reply, android.os.Parcelable value) {
            if (value == null) {
                reply.writeInt(0);
            } else {
                reply.writeInt(1);
                value.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
        }

        public static class Proxy implements IOpenVpnStatusService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, IStatusCallback cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == TRANSACTION_registerStatusCallback)
                        data.writeStrongBinder(cb == null ? null : cb.asBinder());
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public String getLastConnectedVpn() throws RemoteException {
                Parcel reply = call(TRANSACTION_getLastConnectedVpn, null);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public ParcelFileDescriptor registerStatusCallback(IStatusCallback cb) throws RemoteException {
                Parcel reply = call(TRANSACTION_registerStatusCallback, cb);
                try {
                    return reply.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public TrafficHistory getTrafficHistory() throws RemoteException {
                Parcel reply = call(TRANSACTION_getTrafficHistory, null);
                try {
                    return reply.readInt() != 0 ? TrafficHistory.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
