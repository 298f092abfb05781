/*
 * Supplies a device identifier and a reversible string-to-hex encryption. generateDeviceId tries
 * two system properties and then a reflective static call. Only when all three come back null or
 * empty does it build a 16-byte time-and-random value in Base64. encryptToHex and decryptFromHex
 * are inverses that use AES/CBC/PKCS5Padding with the key from aesKey and the IV from aesIv. Both
 * of those pass fixed bytes through Rc4Cipher.process, which restarts its keystream per call, so
 * every call derives the same key and IV.
 */
package crypto.util;

import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import java.lang.reflect.Method;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.nio.ByteBuffer;
import device.identifier.ReqParams;

public final class DeviceIdHelper {

    public static String generateDeviceId() {
        String deviceId = null;

        //首选采用云OS方式获取
        deviceId = ReqParams.getSystemProperty("ro.aliyun.clouduuid");
        // Each fallback runs only when the previous source gave null or an empty string.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = ReqParams.getSystemProperty("ro.sys.aliyun.clouduuid");
        }
        if (TextUtils.isEmpty(deviceId)) {
            try {
                // Looked up by reflection and invoked with a null receiver as a static method; a
                // missing class or method, or a non-String result, throws and lands in the catch.
                Class<?> cloudClz = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID");
                Method getUUID = cloudClz.getMethod("getCloudUUID");
                deviceId = (String) getUUID.invoke(null);
            } catch (Exception ex) {
                deviceId = "";
            }
        }

        // Covers both a null returned by invoke and the empty string set in the catch.
        if (StringUtils.isNullOrEmpty(deviceId)) {
            int timestamp = (int) (System.currentTimeMillis() / 1000);
            int doubleValue = (int) System.nanoTime();
            int floatValue = new Random().nextInt();
            int anInt = new Random().nextInt();
            // ByteBuffer writes big-endian, so bytes 0–3 hold the seconds timestamp high byte
            // first, 4–7 the low 32 bits of nanoTime and 8–15 the two random ints.
            byte[] timeBytes = ByteBuffer.allocate(4).putInt(timestamp).array();
            byte[] doubleValueBytes = ByteBuffer.allocate(4).putInt(doubleValue).array();
            byte[] floatValueBytes = ByteBuffer.allocate(4).putInt(floatValue).array();
            byte[] anIntBytes = ByteBuffer.allocate(4).putInt(anInt).array();

            byte[] uuidBytes = new byte[16];
            System.arraycopy(timeBytes, 0, uuidBytes, 0, 4);
            System.arraycopy(doubleValueBytes, 0, uuidBytes, 4, 4);
            System.arraycopy(floatValueBytes, 0, uuidBytes, 8, 4);
            System.arraycopy(anIntBytes, 0, uuidBytes, 12, 4);
            // 16 bytes encode to 24 Base64 characters ending in "==", and NO_WRAP keeps a line
            // break out of the id.
            deviceId = Base64.encodeToString(uuidBytes, Base64.NO_WRAP);
        }
        // Nothing is cached, so when no source has an id each call returns a new random value.
        return deviceId;
    }

    public static String encryptToHex(String string) {
        String msgHex = null;
        try {
            // Uses the platform default charset; decryptFromHex rebuilds text with new String,
            // which uses the same default, so the round trip matches on one device.
            byte[] msgBytes = string.getBytes();
            SecretKeySpec aesKey = new SecretKeySpec(aesKey(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(aesIv());
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, iv);
            byte[] encryptedBytes = cipher.doFinal(msgBytes);
            // Ciphertext is padded to whole 16-byte blocks: "hello" (5 bytes) gives 16 bytes and
            // 32 hex digits, while a 16-byte input gains a full padding block and gives 64.
            msgHex = toHex(encryptedBytes);
        } catch (Exception e) {
        }
        // Null whenever anything above throws, including for a null input.
        return msgHex;
    }

    public static byte[] aesKey() throws Exception {
        // set the 16 key bytes here
        byte[] key128Bit = new byte[16];
        // process XORs the array in place with the first 16 RC4 keystream bytes and returns that
        // same array, so the key depends only on these bytes and Rc4Cipher's key string.
        byte[] transformKey = Rc4Cipher.process(key128Bit);
        return transformKey;
    }

    public static byte[] aesIv() {
        byte[] rc4EncodeIvstrBytes = null;
        try {
            // getBytes with a charset name declares a checked exception, hence the try; the
            // decoded bytes go through the same RC4 step as the key.
            byte[] ivstr = "IUQSvE6r1TfFPdPEjfklLw==".getBytes("UTF-8");
            byte[] ivBase64Bytes = Base64.decode(ivstr, Base64.DEFAULT);
            rc4EncodeIvstrBytes = Rc4Cipher.process(ivBase64Bytes);
        } catch (Exception e) {
            // The fallback keeps the IV at the 16 bytes AES/CBC requires.
            rc4EncodeIvstrBytes = new byte[16];
        }

        return rc4EncodeIvstrBytes;
    }

    private static String toHex(byte[] buf) {
        char[] HEX_CHAR = "0123456789ABCDEF".toCharArray();
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            // The & 15 mask removes sign extension: byte 0xA5 (-91) shifted right gives -6, masked
            // to 10, 'A'; the low nibble is 5, so the output is "A5", always uppercase.
            result.append(HEX_CHAR[(buf[i] >> 4) & 15]);
            result.append(HEX_CHAR[buf[i] & 15]);
        }
        return result.toString();
    }

    public static String decryptFromHex(String str) {

        String data = null;
        try {
            byte[] aesKey = aesKey();
            byte[] aesIv = aesIv();
            //parse hex to bytes
            byte[] dataByte = new byte[str.length() / 2];
            for (int i = 0; i < dataByte.length; i++) {
                // Each pair is parsed in base 16, so "A5" or "a5" gives 165, which byteValue wraps
                // to -91; a non-hex pair throws NumberFormatException and the method returns null.
                dataByte[i] = Integer.valueOf(str.substring(2 * i, 2 * (i + 1)), 16).byteValue();
            }
            //end parse

            SecretKeySpec sKeySpec = new SecretKeySpec(aesKey, KeyProperties.KEY_ALGORITHM_AES);
            String algorithmStr = "AES/CBC/PKCS5Padding";
            Cipher cipher = Cipher.getInstance(algorithmStr);
            IvParameterSpec ivSpec = new IvParameterSpec(aesIv);
            // Same transformation, key and IV as encryptToHex, which is what makes the two methods
            // inverses.
            cipher.init(Cipher.DECRYPT_MODE, sKeySpec, ivSpec);
            // A wrong key, altered data or a length that is not a multiple of 16 makes doFinal
            // throw, and the method then returns null.
            byte[] outData = cipher.doFinal(dataByte);
            data = new String(outData);
        } catch (Exception e) {
        }
        return data;
    }
}
