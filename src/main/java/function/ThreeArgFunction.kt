package function

import kotlin.Function as FunctionBase

/** A [FunctionBase] that takes 3 arguments. */
interface ThreeArgFunction<in P1, in P2, in P3, out R> : FunctionBase<R> {
    /**
     * Returns Any? rather than R and takes no arguments, so callers must cast the result
     * themselves.
     */
    fun produce(): Any?
}
