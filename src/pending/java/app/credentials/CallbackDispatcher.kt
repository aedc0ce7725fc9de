/*
 * Single function object whose behaviour and target type are picked by kind. Kinds 0 and 1 take a
 * Throwable and cancel a ViewPropertyAnimator, either through a Ref holder or directly. Kind 2
 * removes the target key from a SharedPreferences editor, and kind 5 resumes a coroutine
 * continuation with Unit. Kinds 3, 4 and 6 work on the types named in their casts, and every other
 * kind opens the pre-order screen for a table when a LocationTableEvent arrives.
 */
package app.credentials

import android.content.SharedPreferences
import android.view.ViewPropertyAnimator
import app.intents.PreOrderIntents
import app.order.OrderDetailFragment
import app.order.OrderOption
import app.tables.LocationTableEvent
import app.tables.TableSelectionEvent
import kotlin.jvm.internal.Ref

class CallbackDispatcher(
    private val kind: Int,
    private val target: Any
) : Function1<Any?, Any?> {

	override fun invoke(value: Any?): Any? {
		val unit = Unit
		when (kind) {
			0 -> {
				// The Throwable is unused; the Ref may still be empty if no animation was started,
				// and then nothing is cancelled.
				val e = value as Throwable
				(target as Ref.ObjectRef<ViewPropertyAnimator?>).element?.cancel()
				return unit
			}

			1 -> {
				val e = value as Throwable
				(target as ViewPropertyAnimator).cancel()
				return unit
			}

			2 -> {
				val editor = value as SharedPreferences.Editor
				editor.remove(target as String)
				return unit
			}

			3 -> {
				val name = value as zd.f_2
				val module = (target as Yc.h_2).k()
				val packageName = Yc.n_2.j
				val memberScope = (module.a0(packageName) as ed.v_2).g
				if (memberScope == null) {
					Yc.h_2.a(11)
					throw NullPointerException()
				}
				val classifier = memberScope.f(name, jd.b_2.FROM_BUILTINS)
				if (classifier == null) {
					// A failed lookup and a wrong result type both throw AssertionError, so only a
					// bd.e_2 is ever returned.
					throw AssertionError("Built-in class " + packageName.c(name) + " is not found")
				}
				if (classifier !is bd.e_2) {
					throw AssertionError("Must be a class descriptor $name, but was $classifier")
				}
				return classifier
			}

			4 -> {
				val refiner = value as Rd.f_2
				val holder = target as ed.a_2
				val descriptor = holder.b
				return descriptor.b.invoke() as Qd.C_2
			}

			5 -> {
				// The Throwable is ignored; the continuation resumes normally, not with the
				// exception.
				val e = value as Throwable
				(target as kotlinx.coroutines.CancellableContinuation<Unit>).resumeWith(Result.success(unit))
				return unit
			}

			6 -> {
				val descriptor = value as bd.c_2?
				if (descriptor == null) {
					throw IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils\$1\$1.invoke must not be null")
				}
				(target as ld.a_2).b.c(descriptor)
				return unit
			}

			else -> {
				val event = value as TableSelectionEvent
				// Other TableSelectionEvent types are accepted and ignored.
				if (event is LocationTableEvent) {
					val navigator = (target as OrderDetailFragment).navigator
					val locationId = event.location.id
					val tableNumber = event.tableNumber
					val context = navigator.activity
					context.startActivity(
						PreOrderIntents.createIntent(
							context,
							OrderOption.ORDER_TO_TABLE,
							locationId,
							tableNumber,
							null
						)
					)
				}
				return unit
			}
		}
	}
}
