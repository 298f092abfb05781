package security.random

import java.util.Random

abstract class RandomSource : RandomSourceHolder() {
    abstract fun getRandom(): Random
}
