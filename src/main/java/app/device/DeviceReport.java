/*
 * Builds a comma-separated device report line from a fresh timestamp, the device model, the user
 * ID, a fixed SDK tag and version string, and three extra fields, each trimmed to at most 20
 * characters.
 */
package app.device;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import device.identifier.ReqParams;

/**
 * 终端设备安全信息类
 */
public final class DeviceReport {

    /**
     * 用户标识。
     */
    public String userId;

    /**
     * 额外信息1
     */
    public String extraInfo1;

    /**
     * 额外信息2
     */
    public String extraInfo2;

    /**
     * 额外信息3
     */
    public String extraInfo3;

    /**
     * 以逗号拼接时间、机型、用户标识、SDK 版本和额外信息（额外信息最多保留 20 个字符）。
     */
    @Override
    public final String toString() {
        // The pattern gives 17 digits, down to milliseconds. A new formatter and current time are
        // made on every call, so each call stamps its own time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date curDate = Calendar.getInstance().getTime();
        StringBuffer sb = new StringBuffer();
        sb.append(formatter.format(curDate));
        sb.append("," + Build.MODEL);
        // String concatenation turns a null userId into the text null.
        sb.append("," + userId);
        sb.append(",APPSecuritySDK-ALIPAYSDK,3.4.0.202507280853");
        // Example: a 25-character value keeps its first 20 characters, while a value of exactly 20
        // characters or fewer is appended whole.
        if (!ReqParams.isEmpty(extraInfo1) && extraInfo1.length() >= 20) {
            sb.append("," + extraInfo1.substring(0, 20));
        } else {
            sb.append("," + extraInfo1);
        }
        if (!ReqParams.isEmpty(extraInfo2) && extraInfo2.length() >= 20) {
            sb.append("," + extraInfo2.substring(0, 20));
        } else {
            sb.append("," + extraInfo2);
        }
        if (!ReqParams.isEmpty(extraInfo3) && extraInfo3.length() >= 20) {
            sb.append("," + extraInfo3.substring(0, 20));
        } else {
            sb.append("," + extraInfo3);
        }
        return sb.toString();
    }
}
