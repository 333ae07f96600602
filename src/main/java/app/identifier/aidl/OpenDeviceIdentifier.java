/*
 * Client side of a Binder interface that asks a service for an identifier string and a limit flag.
 * asInterface returns the service object directly when the binder already carries this descriptor
 * in the same process. Otherwise it wraps the binder in Proxy. Each Proxy method writes the
 * interface token, sends a transaction by numeric code, rethrows any remote exception and reads a
 * single reply value.
 */
package app.identifier.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdentifier extends IInterface {
    public static abstract class Stub extends Binder implements OpenDeviceIdentifier {

        /**
         * A null binder gives null. queryLocalInterface is non-null only for a binder in this
         * process that registered this descriptor, and then calls skip marshalling entirely.
         */
        public static OpenDeviceIdentifier asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (iin != null && iin instanceof OpenDeviceIdentifier) {
                return (OpenDeviceIdentifier) iin;
            }
            return new Proxy(obj);
        }

        public Stub() {
        }


        public static final class Proxy implements OpenDeviceIdentifier {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            /**
             * Uses transaction code 1. readException rethrows a failure reported by the service
             * before the string is read. The finally block recycles both parcels even when
             * transact or readException throws. The returned string may be null if the service
             * wrote null.
             */
            public final String getOaid() throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    // The token lets the receiving side check that the call targets the same
                    // descriptor used in asInterface.
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // A flag of 0 makes the call synchronous, so it blocks until the reply parcel
                    // is filled.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public final boolean isTrackLimited() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    // The flag travels as an int, and any nonzero value means true: 1 gives true
                    // and 0 gives false.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }

   
}
