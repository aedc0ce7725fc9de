/*
 * Turns an input into an Intent and a returned Intent with its result code into a value. The
 * synchronous result defaults to null.
 */
package app.intent

import android.content.Context
import android.content.Intent
import app.collections.trie.SyncResult

public abstract class IntentContract {

    public open fun getSynchronousResult(context: Context, input: Any?): SyncResult? = null

    public abstract fun createIntent(context: Context, input: Any): Intent

    public abstract fun parseResult(intent: Intent, resultCode: Int): Any
}
