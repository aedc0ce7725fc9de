/*
 * Wraps a one-argument function so it can be registered as a LiveData Observer, passing each
 * changed value to it. The arity field picks the type the function is cast to before each use.
 * getFunctionDelegate, onChanged, equals and hashCode repeat the same mapping from arity to type,
 * so a new case must be added to all four. Equality and hashing follow the wrapped function, not
 * the adapter instance.
 */
package app.coroutines

import androidx.lifecycle.Observer
import account.AccountCallback
import app.action.ActionHandler
import app.credential2.CredentialInputHandler
import app.credential.secondary.ActionFunction
import app.order.OrderNumberCallback
import app.fragment2.ScreenActionHandler
import kotlin.jvm.internal.FunctionAdapter

/**
 * Here arity is not a parameter count. The values 0 to 11 each select a cast type, and any other
 * value, including negatives, falls to AccountCallback. If function is not of the selected type,
 * every member that casts it throws ClassCastException.
 */
class ObserverFunctionAdapter(@JvmField val function: Function1<*, *>, @JvmField val arity: Int): Observer<Any?>, FunctionAdapter {
    /**
     * Returns the wrapped function itself. equals reads this value from the other adapter, so both
     * sides of a comparison compare wrapped functions.
     */
    override fun getFunctionDelegate(): Function<*> =
         when (arity) {
            0 -> this.function as ActionFunction
            1 -> this.function as Function1<Any?, Any?>
            2 -> this.function as ActionHandler
            3 -> this.function as Function1<Any?, Any?>
            4 ->this.function as ActionHandler
            5 ->this.function as Function1<Any?, Any?>
            6 ->this.function as ScreenActionHandler
            7 ->this.function as ScreenActionHandler
            8 ->this.function as ScreenActionHandler
            9 ->this.function as ScreenActionHandler
            10 ->this.function as CredentialInputHandler
            11 ->this.function as OrderNumberCallback
            else ->this.function as AccountCallback
        }
    

    /**
     * The cast is checked each time a value arrives. A function that does not match arity
     * therefore fails on the first change, not at construction.
     */
    override fun onChanged(value: Any?) {
        when (arity) {
             0 -> (this.function as ActionFunction).invoke(value)
             1 -> (this.function as Function1<Any?, Any?>).invoke(value)
            2 -> (this.function as ActionHandler).invoke(value)
            3 -> (this.function as Function1<Any?, Any?>).invoke(value)
            4 -> (this.function as ActionHandler).invoke(value)
            5 -> (this.function as Function1<Any?, Any?>).invoke(value)
            6 -> (this.function as ScreenActionHandler).invoke(value)
            7 -> (this.function as ScreenActionHandler).invoke(value)
            8 -> (this.function as ScreenActionHandler).invoke(value)
            9 -> (this.function as ScreenActionHandler).invoke(value)
            10 -> (this.function as CredentialInputHandler).invoke(value)
            // Only this case casts the value to a non-null type. A null value fails the cast here,
            // before the callback runs.
            11 -> (this.function as OrderNumberCallback).invoke(value as Any)
            else -> (this.function as AccountCallback).invoke(value)
        }
    }

    /**
     * Any object that is both an Observer and a FunctionAdapter is compared through its delegate.
     * Two adapters around the same function are equal even when their arity values differ, because
     * the cast only checks this adapter's own function.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj !is Observer<*> || obj !is FunctionAdapter) {
            return false
        }
        val delegate = (obj as FunctionAdapter).getFunctionDelegate()
        return when (arity) {
            0 -> {
                (this.function as ActionFunction) == delegate
            }
            1 -> {
                (this.function as Function1<Any?, Any?>) == delegate
            }
            2 -> {
                (this.function as ActionHandler) == delegate
            }
            3 -> (this.function as Function1<Any?, Any?>) == delegate
            4 -> {
                (this.function as ActionHandler) == delegate
            }
            5 -> (this.function as Function1<Any?, Any?>) == delegate
            6 -> {
                (this.function as ScreenActionHandler) == delegate
            }
            7 -> {
                (this.function as ScreenActionHandler) == delegate
            }
            8 -> {
                (this.function as ScreenActionHandler) == delegate
            }
            9 -> {
                (this.function as ScreenActionHandler) == delegate
            }
            10 -> {
                (this.function as CredentialInputHandler) == delegate
            }
            11 -> {
                (this.function as OrderNumberCallback) == delegate
            }
            else -> {
                (this.function as AccountCallback) == delegate
            }
        }
    } 

    /**
     * Hashes the wrapped function to match equals. A new adapter built around the same function
     * therefore gets the same hash as one already stored.
     */
    override fun hashCode(): Int {
        return when (arity) {
            0 -> (this.function as ActionFunction).hashCode()
            1 -> (this.function as Function1<Any?, Any?>).hashCode()
            2 -> (this.function as ActionHandler).hashCode()
            3 -> (this.function as Function1<Any?, Any?>).hashCode()
            4 -> (this.function as ActionHandler).hashCode()
            5 -> (this.function as Function1<Any?, Any?>).hashCode()
            6 -> (this.function as ScreenActionHandler).hashCode()
            7 -> (this.function as ScreenActionHandler).hashCode()
            8 -> (this.function as ScreenActionHandler).hashCode()
            9 -> (this.function as ScreenActionHandler).hashCode()
            10 -> (this.function as CredentialInputHandler).hashCode()
            11 -> (this.function as OrderNumberCallback).hashCode()
            else -> (this.function as AccountCallback).hashCode()
        }
    }
}
