/*
 * Reads one line from an Okio buffer whose newline offset the caller already found, consuming the
 * terminator too.
 */
package app.buffer

import okio.Buffer
import java.io.EOFException

object BufferUtil {

    @JvmField
    val HEX_DIGITS = "0123456789abcdef".toByteArray()

    @JvmStatic
    @kotlin.jvm.Throws(EOFException::class)
    fun readUtf8Line(bufferedSource: Buffer, newline: Long): String {
        // The newline > 0 check avoids reading index -1; for "ab\r\n" with newline 3, byte 2 is
        // 13, so "ab" is returned and two bytes skipped.
        return if (newline > 0 && bufferedSource[newline - 1] == 13.toByte()) {
            // Line ends with "\r\n": drop both characters.
            val result = bufferedSource.readString(newline - 1, Charsets.UTF_8)
            bufferedSource.skip(2L)
            result
        } else {
            val result = bufferedSource.readString(newline, Charsets.UTF_8)
            bufferedSource.skip(1L)
            result
        }
    }
}
