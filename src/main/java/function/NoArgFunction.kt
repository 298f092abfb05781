package function

import kotlin.Function as FunctionBase

/** A [FunctionBase] that takes no arguments. */
interface NoArgFunction<out R> : FunctionBase<R> {
    /**
     * Called with no arguments; the result type R is covariant, so a NoArgFunction<Child> can
     * stand in for a NoArgFunction<Parent>.
     */
    fun invoke(): R
}
