/*
 * Static helpers for strings, reflection, time formatting, hashing and password-based AES, grouped
 * in the companion object. The encryption path goes from encryptToHex through createKeySpec
 * (password plus random salt) to encryptAes, which puts the salt in front of the ciphertext.
 * decryptHex reverses this: decryptAes reads the salt back from the first 16 bytes of the data.
 * Both directions take their IV from loadKeyMaterial, so a hex string only decrypts with the same
 * password and the same key material. The two log methods read the level but write nothing.
 */
package device.identifier

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.SystemClock
import android.util.Base64

import androidx.fragment.app.FragmentActivity

import kotlin.io.encoding.Base64 as Base64Codec

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.logging.Level
import java.util.zip.GZIPOutputStream

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

open class ReqParams {

    fun log(level: Level, s: String?) {
        if (level !== Level.OFF) {
            level.intValue()
        }
    }

    fun logError(level: Level, s: String?, e: Throwable?) {
        if (level !== Level.OFF) {
            level.intValue()
        }
    }

    companion object {
        /**
         * Plain static fields for Java callers; both stay null until some caller assigns them.
         */
        @JvmField
        var instance: ReqParams? = null

        @JvmField
        var currentApplicationMethod: Method? = null

        /**
         * Returns the text after the first '=', with every double quote removed. For example,
         * key="abc" gives abc, and a=b=c gives only b. Trailing empty pieces are dropped, so key=
         * or a string without '=' gives null.
         */
        @JvmStatic
        fun parseValue(str: String): String? {
            val firstSplit = str.split("=").dropLastWhile { it.isEmpty() }
            val size = firstSplit.size
            if (size > 1) {
                val value = firstSplit[1]
                return if (value.contains("\"")) value.replace("\"", "")
                    else value
            }
            return null
        }

        /**
         * Output is a 4-byte little-endian length prefix followed by the gzip stream, Base64
         * encoded with URL_SAFE only. Padding and line wrapping are not turned off. Any exception
         * yields an empty string.
         */
        @JvmStatic
        fun compressAndEncode(source: String): String {
            try {
                val byteBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)

                // The prefix holds source.length, which counts UTF-16 chars, not the UTF-8 bytes
                // that are compressed. The two differ for non-ASCII text.
                byteBuffer.putInt(source.length)
                val bytesSource = byteBuffer.array()
                val byteArrayOutputStream = ByteArrayOutputStream(source.length)
                val gzip = GZIPOutputStream(byteArrayOutputStream)
                gzip.write(source.toByteArray(charset("UTF-8")))
                gzip.close()
                byteArrayOutputStream.close()
                // The buffer is sized for prefix plus compressed bytes, so the two copies below
                // fill it exactly.
                val bytes = ByteArray(byteArrayOutputStream.toByteArray().size + bytesSource.size)
                System.arraycopy(bytesSource, 0, bytes, 0, bytesSource.size)
                System.arraycopy(
                    byteArrayOutputStream.toByteArray(),
                    0,
                    bytes,
                    bytesSource.size,
                    byteArrayOutputStream.toByteArray().size
                )
                return Base64.encodeToString(bytes, Base64.URL_SAFE)
            } catch (ignore: Exception) {

            }
            return ""
        }

        /**
         * Builds its result by keeping every fourth character of the literal, starting at index 0.
         */
        @JvmStatic
        fun buildSeedString(): String {
            val temp = "idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#"
            var ret = String()
            var i = 0
            while (i < temp.length) {
                ret += temp[i]
                i += 4
            }
            return ret
        }

        @JvmStatic
        fun isNotBlank(cs: String?): Boolean {
            return !isBlank(cs)
        }

        @JvmStatic
        fun getOrEmpty(key: String, map: Map<String, String>?): String {
            return map?.get(key) ?: ""
        }

        /**
         * With no original throwable, an exception from close propagates. Otherwise it is attached
         * to the original as a suppressed exception, so the first failure stays primary.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?, originalThrowable: Throwable?) {
            if (closeable != null) {
                if (originalThrowable == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (throwable: Throwable) {
                        originalThrowable.addSuppressed(throwable)
                    }
                }
            }
        }

        /**
         * Calls SystemProperties.get(key, "") by reflection. A missing property, or any failure to
         * reach the class, gives an empty string.
         */
        @SuppressLint("PrivateApi")
        @JvmStatic
        fun getSystemProperty(s: String): String? {
            return try {
                val cls = Class.forName("android.os.SystemProperties")
                cls.getMethod("get", String::class.java, String::class.java)
                    .invoke(cls, s, "") as String?
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun equalsNullSafe(leftStr: String?, rightStr: String?): Boolean {
            return if (leftStr == null) {
                rightStr == null
            } else {
                leftStr == rightStr
            }
        }

        /**
         * True for Java primitives, String, every boxed wrapper and Void; any other class,
         * including arrays and enums, is false.
         */
        @JvmStatic
        fun isSimpleType(clazz: Class<*>): Boolean {
            if (clazz.isPrimitive) {
                return true
            }
            if (clazz == String::class.java) {
                return true
            }
            if (clazz == Int::class.javaObjectType) {
                return true
            }
            if (clazz == Long::class.javaObjectType) {
                return true
            }
            if (clazz == Double::class.javaObjectType) {
                return true
            }
            if (clazz == Float::class.javaObjectType) {
                return true
            }
            if (clazz == Boolean::class.javaObjectType) {
                return true
            }
            if (clazz == Short::class.javaObjectType) {
                return true
            }
            if (clazz == Char::class.javaObjectType) {
                return true
            }
            if (clazz == Byte::class.javaObjectType) {
                return true
            }
            if (clazz == Void::class.java) {
                return true
            }
            return false
        }

        /**
         * Keeps every second character of the literal, starting at index 0, and Base64-decodes the
         * result. Both encryptAes and decryptAes receive these bytes as the CBC IV. It returns
         * null if decoding fails.
         */
        @JvmStatic
        fun loadKeyMaterial(): ByteArray? {
            val tmp = "AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0"
            return try {
                val bytes = StringBuilder()
                var index = 0
                while (index < tmp.length) {
                    bytes.append(tmp[index])
                    index += 2
                }
                Base64Codec.decode(bytes.toString())
            } catch (ignored: Exception) {
                ignored.printStackTrace()
                null
            }
        }

        /**
         * Only the password of the spec from createKeySpec is used here, because decryptAes reads
         * the salt from the data. Malformed hex throws and is caught, so it yields null.
         */
        @JvmStatic
        fun decryptHex(pass: String, hexData: String): String? {
            return try {
                val keyPass = createKeySpec(pass)
                // hexData -> byte[]
                val cipherData = ByteArray(hexData.length / 2)
                var index = 0
                while (index < cipherData.size) {
                    val indexHex = 2 * index
                    cipherData[index] = Integer.valueOf(
                        hexData.substring(indexHex, indexHex + 2),
                        16
                    ).toByte()
                    ++index
                }
                val cleartext =
                    decryptAes(keyPass, cipherData, loadKeyMaterial()) ?: throw Exception()
                val string = String(cleartext)
                // Bytes are signed, so this rejects only 0–31 and 127. The negative bytes of
                // multi-byte UTF-8 characters pass.
                for (c in string.toByteArray()) {
                    if (c in 0..31 || c >= 127) return null
                }
                string
            } catch (ignored: Exception) {
                null
            }
        }

        /**
         * Expects the layout written by encryptAes: a 16-byte salt, then ciphertext. The key comes
         * from PBKDF2-HMAC-SHA1 with 10 iterations and a 128-bit length. The salt stored in the
         * given spec is ignored. Data of 16 bytes or fewer returns null.
         */
        @JvmStatic
        fun decryptAes(password: PBEKeySpec?, data: ByteArray?, iv: ByteArray?): ByteArray? {
            if (data == null || data.size <= 16) return null
            // salt: 0-16
            val pbeKeySpec = PBEKeySpec(password!!.password, Arrays.copyOf(data, 16), 10, 128)
            val keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val key = keyFactory.generateSecret(pbeKeySpec)
            val secret = SecretKeySpec(key.encoded, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secret, IvParameterSpec(iv))
            return cipher.doFinal(data, 16, data.size - 16)
        }

        /**
         * Unwraps nested ParameterizedTypes to their raw Class, so List<Map<K,V>> gives List.
         * Wildcards, type variables and generic array types throw.
         */
        @JvmStatic
        fun getRawClass(genericType: Type): Class<*> {
            return if (genericType is Class<*>) {
                genericType
            } else if (genericType is ParameterizedType) {
                getRawClass(genericType.rawType)
            } else {
                throw IllegalArgumentException("TODO")
            }
        }

        /**
         * Loads a class whose name is stored Base64-encoded, creates it by reflection and calls
         * its nextBytes method to fill a 16-byte salt. Every call therefore gives a new salt, and
         * encrypting the same text twice gives different output.
         */
        @JvmStatic
        fun createKeySpec(pass: String): PBEKeySpec {
            val clazz = Class.forName(String(Base64Codec.decode("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=")))
            val secureRandom = clazz.newInstance()
            val bytes = ByteArray(16)
            val method = clazz.getMethod("nextBytes", bytes.javaClass)
            method.isAccessible = true
            method.invoke(secureRandom, *arrayOf(bytes))
            return PBEKeySpec(
                pass.toCharArray(), bytes, 10, 128
            )
        }

        /**
         * Produces uppercase hex, two digits per byte, of salt followed by ciphertext, the input
         * decryptHex expects. Any exception gives null.
         */
        @JvmStatic
        fun encryptToHex(pass: String, text: String): String? {
            return try {
                val keyPass = createKeySpec(pass)

                val cipherText = encryptAes(keyPass, text.toByteArray(), loadKeyMaterial()) ?: return ""
                val ret = StringBuffer(cipherText.size * 2)
                var index = 0
                while (index < cipherText.size) {
                    val chars = "0123456789ABCDEF".toCharArray()
                    ret.append(chars[0xF and (cipherText[index].toInt() shr 4)])
                    ret.append(chars[0xF and cipherText[index++].toInt()])
                }
                ret.toString()
            } catch (ignored: Exception) {
                null
            }
        }

        /**
         * The buffer holds the salt and then the cipher output. The salt size comes from the spec,
         * and createKeySpec makes it 16 bytes, matching the fixed 16 that decryptAes reads.
         */
        @JvmStatic
        fun encryptAes(password: PBEKeySpec?, data: ByteArray?, iv: ByteArray?): ByteArray? {
            val pbeKeySpec = password!!

            val keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val key = keyFactory.generateSecret(pbeKeySpec)
            val secret = SecretKeySpec(key.encoded, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secret, IvParameterSpec(iv))

            val salt = pbeKeySpec.salt
            val saltSize = salt.size
            val buffer = ByteBuffer.allocate(saltSize + cipher.getOutputSize(data!!.size))
            buffer.put(salt)
            cipher.doFinal(ByteBuffer.wrap(data), buffer)
            return buffer.array()
        }

        /**
         * Splits a second count into days, hours, minutes and seconds, each taken from the total
         * minus the larger units. For 90061: days 1, hours 25-24=1, minutes 1501-1440-60=1,
         * seconds 1, giving 1天01:01:01. A zero hour part is left out entirely, so 125 gives 02:05.
         * A null argument throws.
         */
        @JvmStatic
        fun formatElapsed(elapsedSec: Long?): String {
            val days = elapsedSec!! / 86400L
            val hours = elapsedSec / 3600L - (days * 24L)
            val minutes = elapsedSec / 60L - (days * 1440L) - (hours * 60L)
            val seconds = elapsedSec / 1L - (days * 86400L) - (hours * 3600L) - (minutes * 60L)
            val sb = StringBuffer()
            if (days > 0) {
                sb.append("${days}天")
            }
            if (hours > 0) {
                sb.append("${if (hours > 9) "" else "0"}${hours}:")
            }
            if (minutes > 0) {
                sb.append("${if (minutes > 9) "" else "0"}${minutes}:")
            } else {
                sb.append("00:")
            }
            if (seconds > 0) {
                sb.append("${if (seconds > 9) "" else "0"}${seconds}")
            } else {
                sb.append("00")
            }
            return sb.toString()
        }

        /**
         * Whole seconds since the Unix epoch, truncated, as a decimal string.
         */
        @JvmStatic
        fun currentTimeSeconds(): String {
            return (System.currentTimeMillis() / 1000).toString()
        }

        @JvmStatic
        fun getTimestamp(): String {
            return currentTimeSeconds()
        }

        @JvmStatic
        fun isEmpty(cs: String?): Boolean {
            return cs == null || cs.length == 0
        }

        /**
         * A new random string of 32 hex digits, e.g. for a file name.
         */
        @JvmStatic
        fun uniqueId(): String {
            return java.util.UUID.randomUUID().toString().replace("-", "")
        }

        /**
         * Null, empty, or only characters that Character.isWhitespace accepts; a no-break space
         * counts as content.
         */
        @JvmStatic
        fun isBlank(cs: String?): Boolean {
            if (cs == null) {
                return true
            }
            val strLen = cs.length
            if (strLen == 0) {
                return true
            }
            for (i in 0 until strLen) {
                if (!Character.isWhitespace(cs[i])) {
                    return false
                }
            }
            return true
        }

        /**
         * Picks the unit by magnitude and rounds half away from zero, adding half a unit before
         * truncating division for positive values and subtracting it for negative ones. For
         * example, 1234567 gives (1234567+500000)/1000000 = 1, shown as "  1 ms" after
         * right-padding to 6 characters.
         */
        @JvmStatic
        fun formatNanos(nanos: Long): String {
            val text = when {
                nanos <= -999500000 -> "${(nanos - 500000000) / 1000000000} s "
                nanos <= -999500 -> "${(nanos - 500000) / 1000000} ms"
                nanos <= 0 -> "${(nanos - 500) / 1000} \u00b5s"
                nanos < 999500 -> "${(nanos + 500) / 1000} \u00b5s"
                nanos < 999500000 -> "${(nanos + 500000) / 1000000} ms"
                else -> "${(nanos + 500000000) / 1000000000} s "
            }
            return String.format("%6s", text)
        }

        /**
         * With a positive step and current below origin, returns the largest value not above
         * origin that is congruent to current modulo step. For current 3, origin 10, step 4:
         * mod(2-3,4)=3, so 10-3=7. A negative step mirrors this, giving the smallest value not
         * below origin. In all other cases origin comes back unchanged.
         */
        @JvmStatic
        fun alignToStep(current: Int, origin: Int, step: Int): Int {
            // remainder that is never negative
            fun mod(value: Int, divisor: Int): Int {
                val remainder = value % divisor
                return if (remainder < 0) remainder + divisor else remainder
            }

            if (step > 0) {
                if (current < origin) {
                    return origin - mod(mod(origin, step) - mod(current, step), step)
                }
            } else {
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (current > origin) {
                    val negated = -step
                    return mod(mod(current, negated) - mod(origin, negated), negated) + origin
                }
            }
            return origin
        }

        /**
         * Blank input gives null. Otherwise the result is the SHA-1 of the UTF-8 bytes as 40
         * lowercase hex digits, each byte printed with %02x.
         */
        @JvmStatic
        fun sha1Hex(value: String?): String? {
            try {
                if (isBlank(value)) {
                    return null
                }
                val btInput = value!!.toByteArray(charset("UTF-8"))
                val mdInst = MessageDigest.getInstance("SHA-1")
                mdInst.update(btInput)
                val md = mdInst.digest()

                val builder = StringBuilder()
                for (byte0 in md) {
                    builder.append(String.format("%02x", byte0))
                }
                return builder.toString()
            } catch (e: Exception) {
                return null
            }
        }
    }

}
