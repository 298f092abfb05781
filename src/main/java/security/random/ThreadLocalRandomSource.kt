package security.random

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {
    @JvmField
    val randomHolder = ThreadLocalRandomSourceHolder()

    override fun getRandom(): Random {
        return randomHolder.get()
    }
}
