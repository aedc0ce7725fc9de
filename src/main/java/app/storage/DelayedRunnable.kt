package app.storage

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * The off-main-thread path of [PepperPreferences.editPreferences]: run inside runBlocking, so the
 * calling thread waits until the edit is staged and committed or applied. It takes no lock: the
 * setters call editPreferences while holding the store's mutex, which is not reentrant.
 */
class DelayedRunnable(
    private val store: PepperPreferences,
    private val preferences: SharedPreferences,
    private val commit: Boolean,
    private val update: (SharedPreferences.Editor) -> Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val editor = preferences.edit()
        update(editor)
        if (commit) editor.commit() else editor.apply()
    }
}
