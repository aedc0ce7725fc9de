/*
 * Turns a block into a function value whose invoke depends on mode. Modes other than 0 swallow the
 * block's failure and wrap it in an Exception naming the current thread. They post it as an
 * ExceptionLog with a mode-specific number to the main thread through Dispatch, then return Unit.
 */
package resolution.scopes

import app.cache2.Dispatch
import app.encoder.ExceptionLog

// Mode 0 unwraps a wrapped scope; the other modes run the block and report any failure.
class ExceptionLoggingLambda(
    private val block: () -> Any?,
    private val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // A null or non-Jd.o_2 result makes this cast throw, and mode 0 catches nothing.
                val scope = block.invoke() as Jd.o_2
                return if (scope is Jd.k_2) scope.h() else scope
            }

            1 -> {
                try {
                    block.invoke()
                } catch (t: Throwable) {
                    // The thread name is read here, on the thread that failed, before the log is
                    // handed to the main thread.
                    Dispatch.runOnMainThread(
                        ExceptionLog(
                            Exception("Exception catch in '" + Thread.currentThread().name + "' thread",
                                t),
                            4
                        )
                    )
                }
                return Unit
            }

            2 -> {
                try {
                    block.invoke()
                } catch (t: java.lang.Exception) {
                    Dispatch.runOnMainThread(
                        ExceptionLog(
                            java.lang.Exception("Exception catch in '" + Thread.currentThread().name + "' thread",
                                t),
                            5
                        )
                    )
                }
                return Unit
            }

            else -> {
                // Any mode but 0, 1 or 2, say 7, lands here and differs from mode 1 only in the
                // number 6.
                try {
                    block.invoke()
                } catch (t: Throwable) {
                    Dispatch.runOnMainThread(
                        ExceptionLog(
                            Exception("Exception catch in '" + Thread.currentThread().name + "' thread",
                                t),
                            6
                        )
                    )
                }
                return Unit
            }
        }
    }
}
