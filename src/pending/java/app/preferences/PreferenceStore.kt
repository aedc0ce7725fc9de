/*
 * Keeps preferences in an in-memory map guarded by synchronized(values) and persists the whole
 * map, serialized to UTF-8 bytes, at storage.absolutePath. Changes made by put and remove are
 * written by a save scheduled 500 ms later on a single-thread executor, and changes within that
 * window are folded into one save. flush cancels the pending save and writes at once on the
 * caller's thread. Getters unwrap the stored value and accept it only if its payload has the
 * requested type.
 */
package app.preferences

import app.concurrent.NamedThreadFactory
import app.paths.FilePathHolder
import app.serialization.serialize
import app.threading.FileAccess
import app.util2.submitSafely
import storage.BooleanValue
import storage.FloatValue
import storage.IntValue
import storage.LongValue
import storage.PreferenceValue
import storage.StringMapValue
import storage.StringValue
import java.util.HashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class PreferenceStore(
    private val storage: FilePathHolder
) {
    private val values = HashMap<String, PreferenceValue>()
    private val readLock = FileAccess(false)
    private val writeLock = FileAccess(false)
    /**
     * With one thread, the startup write and the scheduled saves run one after another, never in
     * parallel with each other.
     */
    private val executor = ScheduledThreadPoolExecutor(1, NamedThreadFactory("Preferences", 0))
    @Volatile
    private var saveTask: ScheduledFuture<*>? = null

    /**
     * The startup write serializes the map at the moment it runs; values is already initialized
     * above, so it is empty unless a put came first.
     */
    init {
        readLock.lock.set(1)
        executor.submitSafely {
            val serialized = synchronized(values) { values.serialize() }
            writeLock.checkThread()
            storage.write(storage.absolutePath, serialized.toByteArray(Charsets.UTF_8))
        }
    }

    /**
     * A new save is scheduled only when none exists or the last one has finished. Because the map
     * is serialized when the task runs, a pending save carries later changes. Example: a put at 0
     * ms schedules a save for 500 ms, a put at 200 ms schedules nothing, and the save at 500 ms
     * writes both.
     */
    private fun scheduleSave() {
        writeLock.checkThread()
        synchronized(executor) {
            val task = saveTask
            if (task == null || task.isDone) {
                saveTask = executor.schedule(
                    Runnable { flush() },
                    500,
                    TimeUnit.MILLISECONDS
                )
            }
        }
    }

    fun put(key: String, value: PreferenceValue) {
        readLock.checkThread()
        synchronized(values) {
            values.put(key, value)
        }
        scheduleSave()
    }

    /**
     * Clearing saveTask lets the next change schedule a fresh save.
     */
    fun flush() {
        readLock.checkThread()
        synchronized(executor) {
            saveTask?.cancel(true)
            saveTask = null
        }

        val serialized = synchronized(values) { values.serialize() }
        writeLock.checkThread()
        storage.write(storage.absolutePath, serialized.toByteArray(Charsets.UTF_8))
    }

    /**
     * A missing key gives null. A payload of another type throws IllegalArgumentException: an
     * IntValue read with getLong throws, since a boxed Int is not a Long.
     */
    fun getBoolean(key: String): Boolean? {
        readLock.checkThread()
        return synchronized(values) { values[key] }
            ?.let {
                when (it) {
                    is StringValue -> it.value
                    is BooleanValue -> it.value
                    is IntValue -> it.value
                    is LongValue -> it.value
                    is FloatValue -> it.value
                    is StringMapValue -> it.value
                }
            }?.let { it as? Boolean? ?: throw IllegalArgumentException("Expected a value of type ${Boolean::class}, but got ${it::class}!") }
    }

    /**
     * Same unwrapping as getBoolean, accepting only an Int payload.
     */
    fun getInteger(key: String): Int? {
        readLock.checkThread()
        return synchronized(values) { values[key] }
            ?.let {
                when (it) {
                    is StringValue -> it.value
                    is BooleanValue -> it.value
                    is IntValue -> it.value
                    is LongValue -> it.value
                    is FloatValue -> it.value
                    is StringMapValue -> it.value
                }
            }?.let { it as? Int? ?: throw IllegalArgumentException("Expected a value of type ${Int::class}, but got ${it::class}!") }
    }

    fun getLong(key: String): Long? {
        readLock.checkThread()
        return synchronized(values) { values[key] }
            ?.let {
                when (it) {
                    is StringValue -> it.value
                    is BooleanValue -> it.value
                    is IntValue -> it.value
                    is LongValue -> it.value
                    is FloatValue -> it.value
                    is StringMapValue -> it.value
                }
            }?.let { it as? Long? ?: throw IllegalArgumentException("Expected a value of type ${Long::class}, but got ${it::class}!") }
    }

    fun getString(key: String): String? {
        readLock.checkThread()
        return synchronized(values) { values[key] }
            ?.let {
                when (it) {
                    is StringValue -> it.value
                    is BooleanValue -> it.value
                    is IntValue -> it.value
                    is LongValue -> it.value
                    is FloatValue -> it.value
                    is StringMapValue -> it.value
                }
            }?.let { it as? String? ?: throw IllegalArgumentException("Expected a value of type ${String::class}, but got ${it::class}!") }
    }

    /**
     * Like put, the removal reaches storage only through the delayed save or a later flush.
     */
    fun remove(key: String) {
        readLock.checkThread()
        synchronized(values) {
            values.remove(key)
        }
        scheduleSave()
    }
}
