package app.components

import A.v_2
import android.util.Log
import app.bill.journey.BillMapper
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.protobuf.h_2
import com.google.protobuf.r
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import n7.t_2
import rx.o_2
import w2.a0_2
import w2.b0_2
import w2.c0_2
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService

// Shared implementation of several callbacks; [kind] selects the behaviour of each method.
class ComponentDispatcher(
    @JvmField val kind: Int,
) : a4.e_2,
    s6.e_2,
    Function<Any, Any>,
    com.google.android.gms.tasks.OnFailureListener,
    com.google.android.gms.tasks.SuccessContinuation<Any?, Any?>,
    Consumer<Any>,
    S6.a_2,
    b0_2 {

    constructor(mapper: BillMapper, kind: Int) : this(kind)

    private fun logFailure(e: Exception) {}

    override fun then(o: Any?): com.google.android.gms.tasks.Task<Any?> {
        o as q7.g_2?
        return com.google.android.gms.tasks.Tasks.forResult(null)
    }

    /**
     * Kinds 25 to 27 pass device_id on, while 28 and every other kind ignore it; success is never
     * read.
     */
    override fun a(remove_member: a0_2, device_id: c0_2, success: Boolean) {
        when (kind) {
            25 -> remove_member.a(device_id)
            26 -> remove_member.g(device_id)
            27 -> remove_member.b(device_id)
            28 -> remove_member.c()
            else -> remove_member.d()
        }
    }

    override fun accept(o: Any) {
        when (kind) {
            8 -> {
                o as Throwable
            }

            10 -> {
                o as Throwable
            }

            else -> {
                o as Throwable
            }
        }
    }

    override fun apply(o: Any): Any {
        when (kind) {
            0 -> {
                // Kind 0 sizes the array exactly with h(null) and returns it only when output.f
                // has reached that size, so a short write throws instead of returning a partly
                // filled array.
                val message: r = o as t_2
                try {
                    val size = message.h(null)
                    val bytes = ByteArray(size)
                    val output = h_2(size, bytes)
                    message.i(output)
                    if (size - output.f != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    return bytes
                } catch (e: IOException) {
                    // The IOException is rethrown unchecked with the original kept as its cause.
                    throw RuntimeException(
                        "Serializing " + t_2::class.java.name +
                            " to a byte array threw an IOException (should never happen).",
                        e,
                    )
                }
            }

            3 -> {
                return false
            }

            else -> {
                return false
            }
        }
    }

    override fun b(container: v_2): Any {
        return when (kind) {
            2 -> AbtRegistrar.a(container)
            5 -> {
                val set = container.e(o_2.a(o7.a_2::class.java))
                // Lazily created shared instance, guarded by double-checked locking.
                var instance = o7.c_2.b
                if (instance == null) {
                    synchronized(o7.c_2::class.java) {
                        // The field is read again under the lock, so a thread that lost the race
                        // reuses the instance stored by the winner instead of making a second one.
                        instance = o7.c_2.b
                        if (instance == null) {
                            instance = o7.c_2(0)
                            o7.c_2.b = instance
                        }
                    }
                }
                o7.b_2(set, instance)
            }
            // Kinds 11 to 13 each take a different ExecutorsRegistrar value, and each cast throws
            // if that value is not a ScheduledExecutorService.
            11 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            12 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            13 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            14 -> {
                // Kind 14 returns t6.k_2.INSTANCE, not anything read from ExecutorsRegistrar.
                ExecutorsRegistrar.a
                t6.k_2.INSTANCE
            }
            // Kinds 18 to 22 each use a different FirebaseSessionsRegistrar factory, and any kind
            // not listed here resolves through b.
            18 -> FirebaseSessionsRegistrar.f(container)
            19 -> FirebaseSessionsRegistrar.e(container)
            20 -> FirebaseSessionsRegistrar.d(container)
            21 -> FirebaseSessionsRegistrar.c(container)
            22 -> FirebaseSessionsRegistrar.a(container)
            else -> FirebaseSessionsRegistrar.b(container)
        }
    }

    override fun d(provider: S6.b_2) {}

    /**
     * Kind 6 drops the exception without logging; every other kind logs it under the
     * FirebaseCrashlytics tag.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            6 -> {
            }

            else -> {
                Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
            }
        }
    }
}
