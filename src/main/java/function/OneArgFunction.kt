package function

import kotlin.Function as FunctionBase

/** A [FunctionBase] that takes 1 argument. */
interface OneArgFunction<in P1, out R> : FunctionBase<R> {
    /**
     * Takes one argument. P1 is contravariant and R covariant, so broader inputs and narrower
     * results substitute safely.
     */
    fun invoke(arg1: P1): R
}
