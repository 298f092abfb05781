package security.random

import java.io.Serializable

import platform.PlatformRandomSource
import sdk.SdkInfo

abstract class RandomSourceHolder {
    class SerializedHolder
        // 1. delegating constructor
        : RandomSourceHolder()
        // 2. implement Serializable
        , Serializable {

        // 3. Token class
        class SingletonToken : Serializable {
            companion object {
                private const val serialVersionUID: Long = 0
                // 4. the instance
                @JvmField
                val instance = SingletonToken()
            }

            // 6. return a'pointer' to the fallback instance
            private fun readResolve(): Any = RandomSourceHolder.fallback
        }

        // 5. have writeReplace point to instance from token
        private fun writeReplace(): Any = SingletonToken.instance
    }

    companion object {
        @JvmField
        val fallback = SerializedHolder()

        @JvmField
        val active: RandomSource = run {
            val sdkVersion = SdkInfo.Holder.sdkVersion
            if (sdkVersion != null && sdkVersion < 34) ThreadLocalRandomSource() else PlatformRandomSource()
        }
    }
}
