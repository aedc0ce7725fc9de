/*
 * Lets one Kotlin one-argument function serve as both an RxJava Consumer and Function: accept
 * drops the function's result, while apply returns it.
 */
package app.preorder

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionAdapter2(val function: Function1<*, *>) :
	Consumer<Any>,
	Function<Any, Any?> {
	
	/**
	 * accept and apply both take any one-argument function.
	 */
	override fun accept(value: Any) {
		(function as (Any?) -> Any?)
			.invoke(value)
	}
	
	override fun apply(value: Any): Any? {
		return (function as (Any?) -> Any?)
			.invoke(value)
	}
}
