/*
 * Lets one Kotlin function object stand in for five RxJava callback interfaces by casting it to
 * the arity each interface calls with. The one-argument forms invoke the delegate with the value,
 * and kind changes the outcome only in apply, where kind 21 runs the delegate and then throws.
 * Each instance must be used through an interface that matches the delegate's arity, because a
 * mismatch surfaces as a ClassCastException when the callback runs.
 */
package app.preorder

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate

// Exposes a Kotlin function as an RxJava callback; kind selects the wrapped function's role
class RxStepAdapter(val delegate: kotlin.Function<*>, val kind: Int) :
	Consumer<Any>,
	Function<Any, Any?>,
	Predicate<Any>,
	Function4<Any, Any, Any, Any, Any?>,
	BiFunction<Any, Any, Any?> {

	/**
	 * Every kind branch invokes the delegate the same way and discards its result, so kind has no
	 * effect on accept.
	 */
	override fun accept(value: Any) {
		when (kind) {
			3, 13, 20 -> (delegate as (Any?) -> Any?)
				.invoke(value)
			0, 6, 9, 11, 14, 15, 26 -> (delegate as (Any?) -> Any?)
				.invoke(value)
			else -> (delegate as (Any?) -> Any?)
				.invoke(value)
		}
	}
	
	override fun apply(value: Any): Any? = when (kind) {
		1, 7, 8, 10, 19 -> (delegate as (Any?) -> Any?)
			.invoke(value)
		
		2, 4, 5, 17 -> (delegate as (Any?) -> Any?)
			.invoke(value)
		
		16, 22, 23, 24, 25 -> (delegate as (Any?) -> Any?)
			.invoke(value)
		
		21 -> {
			(delegate as (Any?) -> Any?)
				.invoke(value)
			throw NullPointerException()
		}
		
		else -> (delegate as (Any?) -> Any?)
			.invoke(value)
	}
	
	/**
	 * A delegate that is not a four-argument function fails this cast at call time.
	 */
	override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any? {
		// The four-argument form works only with a four-argument function delegate.
		return (delegate as (Any?, Any?, Any?, Any?) -> Any?)
			.invoke(t1, t2, t3, t4)
	}
	
	override fun apply(t1: Any, t2: Any): Any? {
		return (delegate as (Any?, Any?) -> Any?)
			.invoke(t1, t2)
	}
	
	/**
	 * The delegate's result is unboxed as Boolean, so a delegate returning anything else throws
	 * here.
	 */
	override fun test(value: Any): Boolean {
		return (delegate as (Any?) -> Boolean)
			.invoke(value)
	}
}
