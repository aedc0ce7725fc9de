/*
 * Wraps a measurementManager of type e_2. The source, trigger and status calls each start a
 * coroutine with async in a scope built from H_2.a, call the matching method on the wrapped
 * object, and pass the resulting Deferred to l_2.c, whose c_2 value is returned.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import De.l_2
import de.H_2
import k6.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import measurement.a_2
import measurement.e_2
import measurement.f_2
import measurement.g_2
import measurement.h_2

class MeasurementManager2 (
    val measurementManager: e_2
) {

    open fun registerSource( attributionSource: Uri, inputEvent: InputEvent?
    ): c_2<Any> {
        // The scope is made per call and not kept, so this class holds no handle to cancel the
        // started work.
        return l_2.c(CoroutineScope(H_2.a).async { measurementManager.e(attributionSource, inputEvent) })
    }

    open fun registerTrigger(trigger: Uri): c_2<Any> {
        return l_2.c(CoroutineScope(H_2.a).async { measurementManager.i(trigger) })
    }

    open fun deleteRegistrations(deletionRequest: a_2
    ): c_2<Any> {
        // Always throws.
        throw NullPointerException()
    }

    open fun getMeasurementApiStatus(): c_2<Any> {
        // The wrapped method runs in the coroutine, so errors show up through the returned c_2
        // value and not at this call.
        return l_2.c(CoroutineScope(H_2.a).async { measurementManager.c() })
    }

    open fun registerWebSource(request: f_2): c_2<Any> {
        // Always throws.
        throw NullPointerException()
    }

    open fun registerWebTrigger(request: g_2): c_2<Any> {
        // Always throws.
        throw NullPointerException()
    }

    open fun registerSourceRequest(request: h_2): c_2<Any> {
        // Always throws.
        throw NullPointerException()
    }
}
