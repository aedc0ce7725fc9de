/*
 * Adapts one object to several RxJava and task interfaces, with kind picking how the stored
 * delegate is cast and called. accept and the one-argument apply forward to a delegate chosen by
 * kind and cast its result. The three- and five-argument apply ignore kind and always use
 * MenuStateCombiner or MenuSearchStateCombiner. execute runs SQLite work on an event store, chosen
 * by kind: it reads dropped-event counters into metrics, deletes old events, clears the counters
 * after an upload, or schedules each stored destination. A kind whose delegate has another type
 * fails at the cast.
 */
package app.preorder.presenter

import app.basket2.BillMainCallback
import app.basket2.DispatchingFunction
import app.bill.checkout.BillCheckoutCallback
import app.bill.filter.MenuStateCombiner
import app.checkin.DispatchingCallback
import app.flows.AwardsViewModel
import app.menu.model.MenuSection
import app.signup.state.SignUpCallbacks
import app.ui2.ListFilterFunction
import eventlog.RecordBuilder
import eventlog.RecordReader
import eventstore.SqlEventStore
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import logging.DropReason
import logging.UploadMetrics
import menu.search.ActionHost
import menu.search.MenuSearchHandler
import menu.search.MenuSearchStateCombiner
import menu.search.MenuState
import queries.StoreQueries
import scheduling.ContextInitializer
import scheduling.MetricsUploader
import sync.LockedTask
import transport.EventDestination

class DelegatingCallback(
    val kind: Int,
    val delegate: Any,
) : Consumer<Any?>,
    Function<Any, Any>,
    LockedTask<Any?>,
    Function5<Any, Any, Any, Any, Any, Any>,
    Function3<Any, Any, Any, Any> {
    /**
     * This ignores kind; the combiner's result must be a MenuState or the cast throws.
     */
    override fun apply(first: Any, second: Any, third: Any, fourth: Any, fifth: Any): Any {
        val state = (delegate as MenuSearchStateCombiner).combine(first, second, third, fourth, fifth)
        return state as MenuState
    }

    override fun accept(value: Any?) {
        when (kind) {
            0 -> (delegate as SignUpCallbacks).invoke(value)
            10 -> (delegate as MenuSearchHandler).invoke(value)
            14 -> (delegate as ActionHost).invoke(value)
            15 -> (delegate as SignUpCallbacks).invoke(value)
            20 -> (delegate as ActionHost).invoke(value)
            23 -> (delegate as ActionHost).invoke(value)
            24 -> (delegate as SignUpCallbacks).invoke(value)
            26 -> (delegate as BillMainCallback).invoke(value)
            28 -> (delegate as BillCheckoutCallback).invoke(value)
            else -> (delegate as BillCheckoutCallback).invoke(value)
        }
    }

    /**
     * The casts check only the result's class. A null result fails them, because every target type
     * here is non-null.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            1 -> (delegate as SignUpCallbacks).invoke(value) as List<*>
            2 -> (delegate as SignUpCallbacks).invoke(value) as Boolean
            7 -> (delegate as SignUpCallbacks).invoke(value) as Boolean
            8 -> (delegate as SignUpCallbacks).invoke(value) as Boolean
            11 -> (delegate as SignUpCallbacks).invoke(value) as Boolean
            12 -> (delegate as SignUpCallbacks).invoke(value) as Int
            16 -> (delegate as ActionHost).invoke(value) as Boolean
            17 -> (delegate as AwardsViewModel).invoke(value) as ArrayList<*>
            18 -> (delegate as ListFilterFunction).invoke(value) as Pair<*, *>
            19 -> (delegate as ActionHost).invoke(value) as ObservableSource<*>
            21 -> (delegate as ActionHost).invoke(value) as ObservableSource<*>
            22 -> (delegate as ActionHost).invoke(value) as List<*>
            25 -> (delegate as DispatchingFunction).invoke(value) as MenuSection
            else -> (delegate as DispatchingCallback).invoke(value) as SingleSource<*>
        }
    }

    override fun execute(): Any? {
        val target = this.delegate
        return when (kind) {
            3 -> {
                // Reads the dropped-event counters into a metrics record
                val store = target as SqlEventStore
                val defaultSize = UploadMetrics.DEFAULT_SIZE
                val builder = RecordBuilder(17, false)
                builder.start = null
                builder.entries = ArrayList<Any?>()
                builder.extra = null
                builder.name = ""
                val droppedCounts = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                // setTransactionSuccessful is reached only if withCursor returns. endTransaction
                // in finally then commits on success and rolls back if anything throws.
                database.beginTransaction()
                val metrics = try {
                    // withCursor passes the query's cursor to a RecordReader that holds
                    // droppedCounts and builder, and the result is cast to UploadMetrics.
                    val result = SqlEventStore.withCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            emptyArray<String>()
                        ),
                        RecordReader(store, droppedCounts, builder, 4)
                    ) as UploadMetrics
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                metrics
            }
            4 -> {
                // Deletes expired events and records them as dropped
                val store = target as SqlEventStore
                // Events older than maxAgeMs count as expired. With now at 10000 and maxAgeMs at
                // 3000, rows whose timestamp_ms is below 7000 are counted and deleted.
                val threshold = store.clock.now() - store.config.maxAgeMs
                val database = store.getDatabase()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(threshold.toString())
                    // Counting per transport before deleting, in the same transaction and with the
                    // same threshold argument, keeps the recorded drop counts equal to the rows
                    // removed.
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed in its own finally, so it is released even if
                        // recordDroppedEvents throws.
                        cursor.close()
                    }
                    val deletedRows = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    // Returns the number of rows deleted, as reported by SQLiteDatabase.delete.
                    deletedRows
                } finally {
                    database.endTransaction()
                }
                deleted
            }
            5 -> {
                // Clears dropped-event counters and stores the upload time
                val store = (target as MetricsUploader).eventStore as SqlEventStore
                val database = store.getDatabase()
                // Both statements share one transaction, so the counters are cleared and the
                // upload time stored together or not at all.
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            else -> {
                val initializer = target as ContextInitializer
                // Destinations are read through the store's inTransaction with a StoreQueries
                // query, and each one is passed to the scheduler after that read returns.
                val destinations = (initializer.store as SqlEventStore).inTransaction(StoreQueries(25)) as Iterable<EventDestination>
                for (destination in destinations) {
                    initializer.scheduler.schedule(destination, 1, false)
                }
                null
            }
        }
    }

    /**
     * This ignores kind; the combiner's result must be a Triple or the cast throws.
     */
    override fun apply(first: Any, second: Any, third: Any): Any {
        val state = (delegate as MenuStateCombiner).invoke(first, second, third)
        return state as Triple<*, *, *>
    }
}
