// Stands in for the OpenVPN library's status callback binder interface (an AIDL interface, one-way
// calls), with the Stub (receiver side) and Proxy (caller side) forms.
package lib.vpn.openvpn.core;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStatusCallback extends IInterface {
    void newLog(LogItem item) throws RemoteException;

    void updateState(String state, String message, int localPort, ConnectionLevel level, Intent intent) throws RemoteException;

    void updateTraffic(long in, long out) throws RemoteException;

    void updateConnectedVpn(String uuid) throws RemoteException;

    abstract class Stub extends Binder implements IStatusCallback {
        public static final String DESCRIPTOR = "lib.vpn.openvpn.core.IStatusCallback";
        static final int TRANSACTION_newLog = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_updateState = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_updateTraffic = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_updateConnectedVpn = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStatusCallback asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IStatusCallback ? (IStatusCallback) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_newLog:
                    data.enforceInterface(DESCRIPTOR);
                    newLog(data.readInt() != 0 ? LogItem.CREATOR.createFromParcel(data) : null);
                    return true;
                case TRANSACTION_updateState:
                    data.enforceInterface(DESCRIPTOR);
                    String state = data.readString();
                    String message = data.readString();
                    int localPort = data.readInt();
                    String level = data.readString();
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    updateState(state, message, localPort, level == null ? null : ConnectionLevel.valueOf(level), intent);
                    return true;
                case TRANSACTION_updateTraffic:
                    data.enforceInterface(DESCRIPTOR);
                    updateTraffic(data.readLong(), data.readLong());
                    return true;
                case TRANSACTION_updateConnectedVpn:
                    data.enforceInterface(DESCRIPTOR);
                    updateConnectedVpn(data.readString());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IStatusCallback {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void send(int code, Parcel data) throws RemoteException {
                try {
                    remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void newLog(LogItem item) throws RemoteException {
                Parcel data = start();
                if (item == null) {
                    data.writeInt(0);
                } else {
                    data.writeInt(1);
                    item.writeToParcel(data, 0);
                }
                send(TRANSACTION_newLog, data);
            }

            @Override
            public void updateState(String state, String message, int localPort, ConnectionLevel level, Intent intent) throws RemoteException {
                Parcel data = start();
                data.writeString(state);
                data.writeString(message);
                data.writeInt(localPort);
                data.writeString(level == null ? null : level.name());
                if (intent == null) {
                    data.writeInt(0);
                } else {
                    data.writeInt(1);
                    intent.writeToParcel(data, 0);
                }
                send(TRANSACTION_updateState, data);
            }

            @Override
            public void updateTraffic(long in, long out) throws RemoteException {
                Parcel data = start();
                data.writeLong(in);
                data.writeLong(out);
                send(TRANSACTION_updateTraffic, data);
            }

            @Override
            public void updateConnectedVpn(String uuid) throws RemoteException {
                Parcel data = start();
                data.writeString(uuid);
                send(TRANSACTION_updateConnectedVpn, data);
            }
        }
    }
}
