/*
 * Static helpers, exposed to Java through @JvmStatic: string and builder concatenation, lookups
 * from small integer codes to network names or flags, a linear float transform, and guards that
 * throw when an int flag is zero. None of them reads the kind field.
 */
package app.webpay

import util.FilteredException

class StringUtils(@JvmField val kind: Int) {
    companion object {
        @JvmStatic
        fun concatTwo(str: String, str2: String): String {
            return StringBuilder(str).append(str2).toString()
        }

        @JvmStatic
        fun networkTypeName(i: Int): String {
            return when (i) {
                1 -> {
                    "WIFI"
                }
                2 -> {
                    "unicom2G"
                }
                3 -> {
                    "mobile2G"
                }
                4 -> {
                    "telecom2G"
                }
                5 -> {
                    "telecom3G"
                }
                6 -> {
                    "telecom3G"
                }
                7 -> {
                    "telecom3G"
                }
                8 -> {
                    "unicom3G"
                }
                9 -> {
                    "unicom3G"
                }
                10 -> {
                    "LTE"
                }
                11 -> {
                    "IDEN"
                }
                12 -> {
                    "HSUPA"
                }
                13 -> {
                    "HSPA"
                }
                14 -> {
                    "HSPAP"
                }
                15 -> {
                    "5G"
                }
                16 -> {
                    "none"
                }
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun isSpecialNetworkType(i: Int): Boolean {
            return when (i) {
                1 -> false
                2 -> true
                3 -> true
                4 -> true
                5 -> true
                6 -> false
                7 -> false
                8 -> false
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun isUnknownNetwork(i: Int): Boolean {
            return when (i) {
                1 -> false
                2 -> false
                3 -> false
                4 -> true
                5 -> true
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun scaleAndOffset(f: Float, f2: Float, f3: Float, f4: Float): Float {
            return (f - f2) * f3 + f4
        }

        @JvmStatic
        fun concatLong(str: String, j: Long): String {
            return StringBuilder(str).append(j).toString()
        }

        @JvmStatic
        fun newBuilderWith(memo: String): StringBuilder {
            return StringBuilder().append(memo)
        }

        @JvmStatic
        fun checkParameterNotNull(flag: Int, str: String) {
            if (flag == 0) {
                throw FilteredException("The parameter '$str' must not be null.")
            }
        }

        @JvmStatic
        fun appendLengthMod(
            sb: StringBuilder,
            encoded: String,
            length: Int
        ) {
            sb.append(encoded.length % length)
        }

        @JvmStatic
        fun concatStrings(str: String, str2: String): String {
            return str + str2
        }

        @JvmStatic
        fun concatIntAndString(i: Int, str: String): String {
            return StringBuilder(str).append(i).toString()
        }

        @JvmStatic
        fun requireNonNull(flag: Int) {
            if (flag == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun appendIntAndString(sb: StringBuilder, str: String, i: Int): String {
            sb.append(i)
            sb.append(str)
            return sb.toString()
        }

        @JvmStatic
        fun buildConcatenated(i: Int, str: String, str2: String): StringBuilder {
            return StringBuilder(str).append(i).append(str2)
        }
    }
}
