@file:JvmName("UtilViewExtensions")

package app.util

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.response.AppUtils
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

// Top-level helpers that callers import one by one from app.util.

@JvmName("dpToPxOf")
fun Float.dpToPx(resources: Resources): Float = AppUtils.dpToPx(this, resources)

fun dpToPx(dp: Float, resources: Resources): Float = AppUtils.dpToPx(dp, resources)

fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? {
    // The typed getter exists from API 33; older versions use the untyped one and a checked cast.
    if (Build.VERSION.SDK_INT >= 33) {
        return bundle.getParcelable(key, clazz)
    }
    @Suppress("DEPRECATION")
    return clazz.cast(bundle.getParcelable(key))
}

fun View.hideKeyboard() = AppUtils.hideKeyboard(this)

/** Runs action when the soft keyboard's action key (search, done, go, send) is pressed. */
fun EditText.doOnImeAction(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
            action()
            return@setOnEditorActionListener true
        }
        false
    }
}

/**
 * Calls onText with the field's text once typing has paused for delayMillis, so a search runs
 * once per pause rather than once per key.
 */
fun EditText.textChangesDebounced(delayMillis: Long = 300L, onText: (String) -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    var pending: Runnable? = null
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        override fun afterTextChanged(s: Editable?) {
            pending?.let { handler.removeCallbacks(it) }
            val text = s?.toString() ?: ""
            val next = Runnable { onText(text) }
            pending = next
            handler.postDelayed(next, delayMillis)
        }
    })
}

/** Subscribes for the side effect only; an error is logged instead of reaching RxJavaPlugins. */
fun Completable.subscribeQuietly(): Disposable = AppUtils.subscribeQuietly(this)
