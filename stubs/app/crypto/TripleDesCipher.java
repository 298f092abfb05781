package app.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Alipay SDK's Triple DES cipher (not served): DESede/CBC/PKCS5Padding through
 * javax.crypto, the key from the first 24 bytes of key, the IV from the first 8 bytes of iv
 * (zero-padded), so data comes back only with the key and iv it was encrypted with.
 */
public final class TripleDesCipher {
    public static byte[] encrypt(String key, String iv, byte[] data) throws Exception {
        return run(Cipher.ENCRYPT_MODE, key, iv, data);
    }

    public static byte[] decrypt(String key, String iv, byte[] data) throws Exception {
        return run(Cipher.DECRYPT_MODE, key, iv, data);
    }

    public static byte[] run(int mode, String key, String iv, byte[] data) throws Exception {
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
        byte[] v = Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 8);
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, "DESede"), new IvParameterSpec(v));
        return cipher.doFinal(data);
    }
}
