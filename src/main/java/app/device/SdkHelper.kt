/*
 * Gathers static helpers that share no state except the three log fields: hashing, key/value
 * parsing, file logging and reading, IV bytes built from a cipher's block size,
 * primitive-to-wrapper class mapping, manifest metadata lookup, a main-looper probe, web-view
 * launches for two fixed pages and a node-tree walk. The log fields must be set before
 * logThrowable or writeLog can write anything, since writeLog returns early while the file name or
 * prefix is empty. Most helpers return null, "" or false when they catch an exception.
 */
package app.device

import app.webpay.StringUtils
import org.jsoup.nodes.Node as TreeNode
import org.jsoup.select.NodeVisitor as TreeVisitor
import com.cy.router.base.WebViewActivity
import device.identifier.ReqParams
import kotlin.reflect.KClass
import org.jsoup.helper.Validate as Preconditions

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

import javax.crypto.Cipher

/**
 * The constructor's type only picks which empty collection createCollection builds.
 */
class SdkHelper constructor(val type: Int) {
    /**
     * Type 13 gives an ArrayDeque; every other value, including 0 or negatives, gives a TreeMap.
     */
    fun createCollection(): Any {
        return when (type) {
            13 -> ArrayDeque<Any>()
            else -> TreeMap<Any, Any>()
        }
    }

    /**
     * logDir, logFileName and logPrefix are read on each writeLog call, so changing them redirects
     * or relabels later entries.
     */
    companion object {

        var logDir: String = ""

        var logFileName: String = ""

        var logPrefix: String = ""

        var instance: SdkHelper? = null

        var enabled: Boolean = false

        var debugMode: Boolean = false


        /**
         * The result is lowercase hex, two digits per digest byte, so 40 characters for SHA-1;
         * input that ReqParams.isEmpty rejects, or any exception, yields null.
         */
        fun sha1(str: String?): String? {
            try {
                if (ReqParams.isEmpty(str)) {
                    return null
                }
                val messageDigest = MessageDigest.getInstance("SHA-1")
                messageDigest.update(str!!.toByteArray(charset("UTF-8")))
                val digest: ByteArray = messageDigest.digest()
                var idx: Int
                val sb = StringBuilder()
                val size = digest.size
                idx = 0
                while (idx < size) {
                    // For a Byte argument, %02x adds 256 to negative values, so -1 prints as "ff"
                    // rather than a longer signed form.
                    sb.append(String.format("%02x", digest[idx]))
                    idx++
                }
                return sb.toString()
            } catch (exception: Exception) {
                return null
            }
        }

        /**
         * Each ';'-separated piece must hold "={": the key is the text before its first occurrence
         * and the value ends at the last '}'. For "a={1};b={x}" the map is a→1, b→x, and a
         * repeated key keeps its last value.
         */
        fun parseKeyValues(str: String): HashMap<String, String> {
            val obj: HashMap<String, String> = HashMap<String, String>()
            val arr: Array<String> = Pattern.compile(";").split(str)
            val length: Int = arr.size
            var i: Int = 0
            while (i < length) {
                val str2: String = arr[i]
                // A piece without "={", including an empty input string, makes indexOf return -1
                // and substring throw, so the whole call fails rather than skipping the piece.
                val substring: String = str2.substring(0, str2.indexOf("={"))
                val prefix: String = StringUtils.concatTwo(substring, "={")
                val substring2: String = str2.substring(
                    prefix.length + str2.indexOf(prefix), str2.lastIndexOf("}")
                )
                obj.put(substring, substring2)
                i++
            }
            return obj
        }

        /**
         * Locks the companion, like writeLog, so calls from different threads do not interleave
         * their file writes.
         */
        @Synchronized
        fun logThrowable(th: Throwable?) {
            val arrayList: ArrayList<String> = ArrayList<String>()
            val str: String
            // A null throwable still writes an entry, with empty text after the prefix.
            str = if (th != null) {
                val stringWriter: StringWriter = StringWriter()
                th.printStackTrace(PrintWriter(stringWriter))
                stringWriter.toString()
            } else {
                ""
            }
            arrayList.add(str)
            writeLog(arrayList)
        }

        @Synchronized
        fun writeLog(arrayList: ArrayList<String>) {
            var fileWriter: FileWriter
            if (ReqParams.isEmpty(logFileName) || ReqParams.isEmpty(logPrefix)) {
                return
            }
            val stringBuffer = StringBuffer()
            stringBuffer.append(logPrefix)
            for (str in arrayList) {
                stringBuffer.append(", ".plus(str))
            }
            stringBuffer.append("\n")
            try {
                var file: File = File(logDir)
                if (!file.exists()) {
                    file.mkdirs()
                }
                file = File(logDir, logFileName)
                if (!file.exists()) {
                    file.createNewFile()
                }
                val length: Long = file.length()
                // The new text length is in chars and the file length in bytes; if their sum
                // passes 51200 the file is truncated and starts over with this line. For example,
                // 51000 bytes on disk plus a 300-char line gives 51300, so the old contents are
                // dropped.
                if (stringBuffer.length + length > 51200) {
                    fileWriter = FileWriter(file)
                } else {
                    fileWriter = FileWriter(file, true)
                }
                // use closes the writer even when the write fails.
                fileWriter.use { it.write(stringBuffer.toString()) }
            } catch (unused: Exception) {
                return
            }
        }

        /**
         * The returned array has the cipher's block size; an empty or null seed is replaced by the
         * text of a random double.
         */
        fun createIv(cipher: Cipher, str: String?): ByteArray {
            val secureRandom: SecureRandom = SecureRandom()
            val blockSize: Int = cipher.blockSize
            val stringBuilder: String
            stringBuilder = if (TextUtils.isEmpty(str)) {
                secureRandom.nextDouble().toString()
            } else {
                str!!
            }
            // Both halves are filled from the seed, taking code points cyclically and keeping the
            // low 7 bits.
            val bArr: ByteArray = ByteArray(blockSize * 2)
            val bArr2: ByteArray = ByteArray(blockSize)
            secureRandom.nextBytes(bArr2)
            // Starts at 0, so bArr[0] holds the seed's first code point, which each second-half
            // byte is ANDed with.
            var i: Int = 0
            while (i < blockSize * 2) {
                bArr[i] = ((stringBuilder
                    .codePointAt(i % stringBuilder.length)) and 127).toByte()
                // With block size 16 and seed "abc", i=16 reads 'b' (0x62) and ANDs it with
                // bArr[0]='a' (0x61), giving 0x60.
                if (i >= blockSize) {
                    bArr[i] = ((bArr[0].toInt()) and (bArr[i].toInt())).toByte()
                }
                i++
            }
            // Only the second half is returned: it overwrites the random bytes placed in bArr2
            // above.
            System.arraycopy(bArr, blockSize, bArr2, 0, blockSize)
            return bArr2
        }

        /**
         * Lines are joined with no separator, so "a\nb" comes back as "ab"; a missing file yields
         * null.
         */
        fun readFileText(str: String?, str2: String?): String? {
            var bufferedReader: BufferedReader? = null
            val stringBuilder: StringBuilder = StringBuilder()
            try {
                val file: File = File(str, str2)
                if (!file.exists()) {
                    return null
                }
                val bufferedReader2: BufferedReader = BufferedReader(
                    InputStreamReader(FileInputStream(file), "UTF-8")
                )
                while (true) {
                    try {
                        val readLine: String? = bufferedReader2.readLine() ?: break
                        stringBuilder.append(readLine)
                    } catch (e2: IOException) {
                        if (bufferedReader2 != null) {
                            try {
                                bufferedReader2.close()
                            } catch (th2: Throwable) {
                            }
                        }
                        return stringBuilder.toString()
                    } catch (th3: Throwable) {
                        bufferedReader = bufferedReader2
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close()
                            } catch (th4: Throwable) {
                            }
                        }
                        throw th3
                    }
                }
                try {
                    bufferedReader2.close()
                } catch (th5: Throwable) {
                }
            } catch (e3: IOException) {
            }
            return stringBuilder.toString()
        }

        /**
         * Primitive classes map to their wrapper classes and void to Void; any non-primitive class
         * comes back unchanged.
         */
        fun getJavaObjectType(kClass: KClass<*>): Class<*> {
            val jClass: Class<*> = kClass.java
            if (!jClass.isPrimitive) {
                return jClass
            }
            when (jClass.getName()) {
                "boolean" -> {
                    return Boolean::class.javaObjectType
                }

                "char" -> {
                    return Char::class.javaObjectType
                }

                "byte" -> {
                    return Byte::class.javaObjectType
                }

                "short" -> {
                    return Short::class.javaObjectType
                }

                "int" -> {
                    return Int::class.javaObjectType
                }

                "float" -> {
                    return Float::class.javaObjectType
                }

                "long" -> {
                    return Long::class.javaObjectType
                }

                "double" -> {
                    return Double::class.javaObjectType
                }

                "void" -> {
                    return Void::class.java
                }
            }
            return jClass
        }

        @JvmStatic
        fun getMetaData(
            contextWrapper: ContextWrapper?,
            str: String,
        ): String {
            try {
                val packageManager: PackageManager? = contextWrapper!!.getPackageManager()
                if (packageManager == null) {
                    return ""
                }
                val applicationInfo: ApplicationInfo? =
                    packageManager.getApplicationInfo(contextWrapper.getPackageName(), 128)
                if (applicationInfo == null) {
                    return ""
                }
                val bundle = applicationInfo.metaData ?: return ""
                // A missing key becomes the string "null", because toString on a null value
                // returns that text.
                val valueOf = bundle[str].toString()
                return valueOf
            } catch (exception: Exception) {
                exception.printStackTrace()
                return ""
            }
        }

        @JvmStatic
        fun isMainLooperAvailable(): Boolean {
            return try {
                // Looks up Looper by reflection, so where the Android class is absent the call
                // answers false instead of failing to link; exceptions other than the four caught
                // propagate.
                val mainLooperMethod = Class.forName("android.os.Looper")
                    .getDeclaredMethod("getMainLooper")
                val mainLooper = mainLooperMethod.invoke(null)
                mainLooper != null
            } catch (e1: ClassNotFoundException) {
                false
            } catch (ex2: NoSuchMethodException) {
                false
            } catch (ex3: IllegalAccessException) {
                false
            } catch (ex4: InvocationTargetException) {
                false
            }
        }

        @JvmStatic
        fun openPrivacyPolicy(context: Context) {
            val privacyPolicyUrl = "https://pages.example/2025/09/24/351c0d2c4032982180a317e2d845f39c.html"
            // WebViewActivity reads the page address from the INTENT_WEBVIEW_URL extra.
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("INTENT_WEBVIEW_URL", privacyPolicyUrl)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openUserAgreement(context: Context) {
            val url = "https://pages.example/2025/09/24/8450dab440f8bbbc80c94843e373b414.html"
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("INTENT_WEBVIEW_URL", url)
            context.startActivity(intent)
        }

        /**
         * Walks depth-first from root without recursion, calling head on entry and tail on exit
         * with the node's depth below root, and stops after root's tail.
         */
        fun traverseTree(visitor: TreeVisitor, root: TreeNode) {
            Preconditions.notNull(root)
            var node: TreeNode? = root
            var depth: Int = 0
            while (node != null) {
                val parent = node.parentNode()
                // Parent child count and next sibling are captured before head so a node removed
                // or replaced by the visitor can be detected afterward.
                val childCount = parent?.childNodeSize() ?: 0
                val next = node.nextSibling()
                visitor.head(node, depth)
                // The visitor detached the node: continue from its replacement or its next sibling
                if (parent != null && node.parentNode() == null) {
                    // A changed child count means the node was removed: move to the saved next
                    // sibling, or back up to the parent when it was the last child.
                    if (childCount != parent.childNodeSize()) {
                        if (next == null) {
                            node = parent
                            depth--
                        } else {
                            node = next
                        }
                        continue
                    }
                    // An unchanged count means the node was replaced in place, so the walk
                    // continues with whatever now sits at that index.
                    val index = node.siblingIndex()
                    node = parent.childNodes()[index] as TreeNode
                }
                if (node.childNodeSize() > 0) {
                    val nextDepth: Int = depth + 1
                    node = node.childNodes()[0] as TreeNode
                    depth = nextDepth
                } else {
                    // Climbing closes each finished ancestor with tail until one has a next
                    // sibling or depth reaches 0.
                    while (node!!.nextSibling() == null && depth > 0) {
                        visitor.tail(node, depth)
                        node = node.parentNode()!!
                        depth--
                    }
                    visitor.tail(node, depth)
                    if (node === root) {
                        break
                    }
                    node = node.nextSibling()
                }
            }
        }

        /**
         * Does the same mapping as getJavaObjectType but by class identity; null and non-primitive
         * classes are returned as given.
         */
        fun toBoxedClass(type: Class<*>?): Class<*>? {
            return when {
                type == Int::class.javaPrimitiveType -> { Int::class.javaObjectType }
                type == Float::class.javaPrimitiveType -> { Float::class.javaObjectType }
                type == Byte::class.javaPrimitiveType -> { Byte::class.javaObjectType }
                type == Double::class.javaPrimitiveType -> { Double::class.javaObjectType }
                type == Long::class.javaPrimitiveType -> { Long::class.javaObjectType }
                type == Char::class.javaPrimitiveType -> { Char::class.javaObjectType }
                type == Boolean::class.javaPrimitiveType -> { Boolean::class.javaObjectType }
                type == Short::class.javaPrimitiveType -> { Short::class.javaObjectType }
                type == Void.TYPE -> { Void::class.java }
                else -> { type }
            }
        }
    }

}
