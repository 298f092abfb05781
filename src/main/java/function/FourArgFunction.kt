package function

import kotlin.Function as FunctionBase

/** A [FunctionBase] that takes 4 arguments. */
interface FourArgFunction<in P1, in P2, in P3, in P4, out R> : FunctionBase<R> {
    /**
     * Takes four arguments, P1 to P4 in order. All inputs are contravariant, and R is covariant.
     */
    fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4): R
}
