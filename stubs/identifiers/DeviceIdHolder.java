package identifiers;

import idservice.DeviceIdInterface;

/**
 * Stand-in for the OAID SDK's ZUI device-id helper (not served): holds the service interface while
 * the service is connected, null otherwise.
 */
public class DeviceIdHolder {
    public DeviceIdInterface deviceIdInterface;
}
