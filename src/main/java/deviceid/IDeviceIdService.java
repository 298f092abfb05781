/*
 * Defines a Binder interface with one call that fetches a device id string. Stub.asInterface
 * returns the in-process implementation when there is one, and otherwise a Proxy wrapping the
 * IBinder. The Proxy writes the interface token and sends transaction code 1. It then rethrows any
 * remote exception through readException before reading the reply string.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
   abstract class Stub extends Binder implements IDeviceIdService {
      /**
       * A null binder gives null. The descriptor looked up here must match the token the Proxy
       * writes, or a local implementation is not found.
       */
      public static IDeviceIdService asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface iInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if (iInterface != null && iInterface instanceof IDeviceIdService) {
               return (IDeviceIdService) iInterface;
            } else {
               Proxy proxy = new Proxy();
               proxy.remote = binder;
               return proxy;
            }
         }
      }

      public static final class Proxy implements IDeviceIdService {
         public IBinder remote;

         @Override
         public IBinder asBinder() {
            return remote;
         }

         @Override
         public String getDeviceId() throws RemoteException {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();

            String readString;
            try {
               obtain.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
               remote.transact(1, obtain, obtain2, 0);
               obtain2.readException();
               readString = obtain2.readString();
            } finally {
               obtain2.recycle();
               obtain.recycle();
            }

            return readString;
         }
      }
   }
   String getDeviceId() throws RemoteException;
}
