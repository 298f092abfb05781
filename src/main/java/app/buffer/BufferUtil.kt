package app.buffer

import okio.Buffer
import okio.Options
import okio.Segment
import java.io.EOFException

object BufferUtil {

    @JvmField
    val HEX_DIGITS = "0123456789abcdef".toByteArray()

    @JvmStatic
    @kotlin.jvm.Throws(EOFException::class)
    fun readUtf8Line(bufferedSource: Buffer, newline: Long): String {
        // newline is the index of the '\n'. When it is 0 the result is "" and one byte is skipped.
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

    /**
     * Walks the trie of [options] against the bytes of [buffer] and returns the index of the
     * matched option, -1 if none matched, or -2 if the buffer ran out while [selectTruncated] is set.
     */
    @JvmStatic
    fun selectFromOptions(buffer: Buffer, options: Options, selectTruncated: Boolean): Int {
        val head = buffer.head
        if (head == null) {
            return if (selectTruncated) -2 else -1
        }
        var pos = head.pos
        var limit = head.limit
        var data = head.data
        var segment: Segment? = head
        var prefixIndex = -1
        var triePos = 0
        navigate@ while (true) {
            val trie = options.trie
            // Each trie node begins with two ints: scanOrSelect, then an option index, or -1 when
            // no option ends at this node.
            val scanOrSelect = trie[triePos]
            val possiblePrefixIndex = trie[triePos + 1]
            triePos += 2
            // Remembers the last option fully matched on the way down, so a later mismatch can
            // still return it.
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex
            }
            // A null segment means every buffered byte has been consumed. The result then depends
            // on selectTruncated.
            if (segment == null) {
                break
            }
            var nextStep = 0
            var nextPos = 0
            if (scanOrSelect < 0) {
                // Scan: the following bytes must match the trie one after another.
                val trieLimit = -scanOrSelect + triePos
                while (true) {
                    nextPos = pos + 1
                    // The trie stores bytes as 0..255, so the signed byte is masked before
                    // comparing.
                    val byte = data[pos].toInt() and 0xff
                    val nextTriePos = triePos + 1
                    if (byte != trie[triePos]) {
                        return prefixIndex
                    }
                    val scanComplete = nextTriePos == trieLimit
                    if (nextPos == limit) {
                        segment = segment!!.next!!
                        nextPos = segment.pos
                        limit = segment.limit
                        data = segment.data
                        // Segments form a circular list, so getting back to head means the buffer
                        // is exhausted. A scan cut short there counts as truncated.
                        if (segment === head) {
                            if (!scanComplete) {
                                break@navigate
                            }
                            segment = null
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTriePos]
                        break
                    }
                    pos = nextPos
                    triePos = nextTriePos
                }
            } else {
                // Select: the next byte picks one of several branches.
                nextPos = pos + 1
                val byte = data[pos].toInt() and 0xff
                val selectLimit = triePos + scanOrSelect
                while (true) {
                    if (triePos == selectLimit) {
                        return prefixIndex
                    }
                    if (byte == trie[triePos]) {
                        // The next steps are stored right after the scanOrSelect candidate bytes,
                        // so the step for a candidate sits scanOrSelect slots further on.
                        nextStep = trie[triePos + scanOrSelect]
                        if (nextPos == limit) {
                            segment = segment!!.next!!
                            nextPos = segment.pos
                            limit = segment.limit
                            data = segment.data
                            if (segment === head) {
                                segment = null
                            }
                        }
                        break
                    }
                    triePos++
                }
            }
            // A non-negative step is the index of the matched option. A negative step is the
            // negated trie position of the next node.
            if (nextStep >= 0) {
                return nextStep
            }
            triePos = -nextStep
            pos = nextPos
        }
        return if (selectTruncated) -2 else prefixIndex
    }
}
