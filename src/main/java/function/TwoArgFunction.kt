package function

import kotlin.Function as FunctionBase

/** A [FunctionBase] that takes 2 arguments. */
interface TwoArgFunction<in P1, in P2, out R> : FunctionBase<R> {
    /**
     * Takes two arguments. Both parameter types are contravariant, and R is only ever produced,
     * never consumed.
     */
    fun invoke(arg1: P1, arg2: P2): R
}
