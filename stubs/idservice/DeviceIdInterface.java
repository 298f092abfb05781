package idservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the ZUI (Lenovo) device-id service's AIDL interface
 * com.zui.deviceidservice.IDeviceidInterface (an OAID SDK part, not served). Proxy talks to the
 * remote service over its binder; no id method is called, so none is declared.
 */
public interface DeviceIdInterface extends IInterface {
    abstract class Stub extends Binder implements DeviceIdInterface {
        public static final class Proxy implements DeviceIdInterface {
            /**
             * AIDL proxies receive this by constructor.
             */
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
