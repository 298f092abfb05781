package function

import kotlin.Function as FunctionBase

/** A [FunctionBase] that takes 5 arguments. */
interface FiveArgFunction<in P1, in P2, in P3, in P4, in P5, out R> : FunctionBase<R>
