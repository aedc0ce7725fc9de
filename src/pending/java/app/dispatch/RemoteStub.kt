/*
 * Provides a base Binder stub whose mode, fixed at construction, selects how incoming transactions
 * are handled. In every mode, codes above 16777215 (IBinder.LAST_CALL_TRANSACTION) go first to
 * Binder's own onTransact. All other codes must start with this interface's token, which
 * enforceInterface checks. Most modes then delegate to a subclass hook. Mode 4 decodes status
 * callbacks itself and requires the subclass to be a StatusCallbackStub. Any mode not handled by
 * name reads review-flow info and requires a ReviewManagerImpl. Both helpers make sure a decoded
 * parcel has no unread bytes left.
 */
package app.dispatch

import android.app.PendingIntent
import android.os.BadParcelableException
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.common.api.Status
import app.callback.StatusCallbackStub
import app.parcel.ParcelUtil
import app.pendingintent.EmptyHeaderParcelable
import app.pendingintent.EmptyParcelable
import app.pendingintent.PendingIntentParcelable
import app.pendingintent.ReviewResultA
import app.pendingintent.ReviewResultF
import app.review.ReviewFlowInfo
import app.review.ReviewManagerImpl
import app.reviewservice.ReviewPostTask
import app.tasks.Preconditions

abstract class RemoteStub(val mode: Int) : Binder(), IInterface {

    companion object {
        @JvmStatic
        fun assertParcelConsumed(parcel: Parcel) {
            // dataAvail counts the bytes after the read position. Any remainder means the sender
            // wrote more fields than were read, so the parcel is rejected. The two helpers behave
            // the same.
            val dataAvail = parcel.dataAvail()
            if (dataAvail > 0) {
                throw BadParcelableException("Parcel data not fully consumed, unread size: $dataAvail")
            }
        }

        @JvmStatic
        fun assertParcelFullyRead(parcel: Parcel) {
            val dataAvail = parcel.dataAvail()
            if (dataAvail > 0) {
                throw BadParcelableException("Parcel data not fully consumed, unread size: $dataAvail")
            }
        }
    }

    /**
     * Registers this object as the local interface under the given descriptor. onTransact uses the
     * interfaceDescriptor returned from that registration when it checks the token.
     */
    constructor(descriptor: String, mode: Int) : this(mode) {
        attachInterface(this, descriptor)
    }

    final override fun asBinder(): IBinder = this

    @Throws(RemoteException::class)
    final override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (mode) {
            0 -> {
                // A system code that Binder handles returns true at once. One that Binder does not
                // handle still reaches this mode's hook.
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) return true
                } else {
                    // The token has to be read before any fields, or every later read starts at
                    // the wrong offset. A mismatched token makes enforceInterface throw
                    // SecurityException.
                    data.enforceInterface(interfaceDescriptor)
                }
                return handleCall(code, data, reply)
            }
            1 -> {
                // Modes 1 and 4 follow the same rule as the others, written with a flag. Note that
                // handleEvent takes its arguments as (data, code).
                val handled = if (code > 16777215) super.onTransact(code, data, reply, flags) else { data.enforceInterface(interfaceDescriptor); false }
                if (!handled) return handleEvent(data, code)
                return true
            }
            2 -> {
                if (code > 16777215) { if (super.onTransact(code, data, reply, flags)) return true } else { data.enforceInterface(interfaceDescriptor) }
                return handleReply(code, data, reply)
            }
            3 -> {
                if (code > 16777215) { if (super.onTransact(code, data, reply, flags)) return true } else { data.enforceInterface(interfaceDescriptor) }
                return handleOther(code, data, reply)
            }
            4 -> {
                val handled = if (code > 16777215) super.onTransact(code, data, reply, flags) else { data.enforceInterface(interfaceDescriptor); false }
                if (!handled) {
                    val stub = this as StatusCallbackStub
                    when (code) {
                        // Reads a Status and then a typed result, checks that nothing is left
                        // unread, and only then completes the task held in stub.resultHolder.
                        1 -> { val status = ParcelUtil.readParcelable(data, Status.CREATOR); val result = ParcelUtil.readParcelable(data, ReviewResultF.CREATOR); assertParcelFullyRead(data); Preconditions.completeTask(status, result, stub.resultHolder) }
                        2 -> { val status = ParcelUtil.readParcelable(data, Status.CREATOR); val result = ParcelUtil.readParcelable(data, EmptyParcelable.CREATOR); assertParcelFullyRead(data); throw UnsupportedOperationException() }
                        3 -> { val status = ParcelUtil.readParcelable(data, Status.CREATOR); val result = ParcelUtil.readParcelable(data, ReviewResultA.CREATOR); assertParcelFullyRead(data); throw UnsupportedOperationException() }
                        4 -> { val status = ParcelUtil.readParcelable(data, Status.CREATOR); val result = ParcelUtil.readParcelable(data, PendingIntentParcelable.CREATOR); assertParcelFullyRead(data); throw UnsupportedOperationException() }
                        5 -> { val status = ParcelUtil.readParcelable(data, Status.CREATOR); val result = ParcelUtil.readParcelable(data, EmptyHeaderParcelable.CREATOR); assertParcelFullyRead(data); throw UnsupportedOperationException() }
                        else -> return false
                    }
                }
                // Reached after a recognised code or a system code; unknown codes have already
                // returned false.
                return true
            }
            5 -> {
                if (code > 16777215) { if (super.onTransact(code, data, reply, flags)) return true } else { data.enforceInterface(interfaceDescriptor) }
                return handleRequest(data, code)
            }
            6 -> {
                if (code > 16777215) { if (super.onTransact(code, data, reply, flags)) return true } else { data.enforceInterface(interfaceDescriptor) }
                return handleOther(code, data, reply)
            }
            else -> {
                if (code > 16777215) { if (super.onTransact(code, data, reply, flags)) return true } else { data.enforceInterface(interfaceDescriptor) }
                val reviewManager = this as ReviewManagerImpl
                // Only code 2 is handled in this mode. Any other code returns false.
                if (code == 2) {
                    // A leading int of 0 encodes a null Bundle.
                    val extras = if (data.readInt() == 0) null else Bundle.CREATOR.createFromParcel(data)
                    assertParcelFullyRead(data)
                    val taskHolder = reviewManager.serviceHolder
                    val task = taskHolder.client
                    // When a client exists, the completion source is removed from its pending set
                    // while task.lock is held, and a ReviewPostTask is then posted to the client's
                    // handler.
                    if (task != null) {
                        val listener = reviewManager.completionSource
                        synchronized(task.lock) { task.pendingSources.remove(listener) }
                        task.handler().post(ReviewPostTask(0, task))
                    }
                    reviewManager.logger.info("onGetLaunchReviewFlowInfo")
                    // A null bundle fails here, after the cleanup above has already run. A missing
                    // "is_review_no_op" key reads as false.
                    val pendingIntent = extras!!.get("confirmation_intent") as PendingIntent?
                    val noOp = extras.getBoolean("is_review_no_op")
                    reviewManager.completionSource.setResult(ReviewFlowInfo(pendingIntent, noOp))
                    return true
                }
                return false
            }
        }
    }

    abstract fun handleCall(code: Int, data: Parcel, reply: Parcel?): Boolean

    abstract fun handleReply(code: Int, data: Parcel, reply: Parcel?): Boolean

    abstract fun handleEvent(data: Parcel, code: Int): Boolean

    /**
     * Modes 3 and 6 report the call as unhandled unless a subclass overrides this.
     */
    open fun handleOther(code: Int, data: Parcel, reply: Parcel?): Boolean = false

    /**
     * Like handleEvent, this takes its arguments as (data, code), unlike handleCall and
     * handleReply.
     */
    abstract fun handleRequest(data: Parcel, code: Int): Boolean
}
