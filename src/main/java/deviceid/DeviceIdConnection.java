/*
 * Stores a DeviceIdInterface in the shared DeviceIdHolder when the bound service connects and
 * clears it on disconnect, so code reading holder.deviceIdInterface sees null whenever no service
 * is bound.
 */
package deviceid;

import identifiers.DeviceIdHolder;
import idservice.DeviceIdInterface;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class DeviceIdConnection implements ServiceConnection {

    public final DeviceIdHolder holder;

    public DeviceIdConnection(DeviceIdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder service) {
        DeviceIdInterface deviceIdInterface;
        // A null binder leaves the holder empty, as after a disconnect.
        if (service == null) {
            deviceIdInterface = null;
        } else {
            // Use the local implementation if present, otherwise talk to the remote binder
            IInterface localInterface = service.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (localInterface instanceof DeviceIdInterface) {
                deviceIdInterface = (DeviceIdInterface) localInterface;
            } else {
                // A proxy with its remote binder set forwards calls across processes.
                DeviceIdInterface.Stub.Proxy proxy = new DeviceIdInterface.Stub.Proxy();
                proxy.remote = service;
                deviceIdInterface = proxy;
            }
        }
        holder.deviceIdInterface = deviceIdInterface;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        holder.deviceIdInterface = null;
    }
}
