@file:JvmName("InputViewExtensions")

package app.render

import android.view.View
import android.widget.TextView
import app.response.AppUtils

// View and input-field helpers for screens that import them one by one from this package; the
// keyboard ones go through AppUtils.

/** Hides the soft keyboard from the window this view is attached to. */
fun View.hideKeyboard() = AppUtils.hideKeyboard(this)

/** Shows the soft keyboard for this view (which should hold the focus). */
fun View.showKeyboard() = AppUtils.showKeyboard(this)

/** True when the view itself is VISIBLE (its parents are not looked at). */
fun View.isViewVisible(): Boolean = visibility == View.VISIBLE

/** The text, or null when it is null, empty or only blanks. */
fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

/** Runs [action] each time the view gains or loses the focus. */
fun View.onFocusChanged(action: () -> Unit) {
    setOnFocusChangeListener { _, _ -> action() }
}

/**
 * Passes the IME action id of each editor action to [action]; its result says whether the action
 * was handled (true stops the default handling, such as moving to the next field).
 */
fun TextView.onEditorAction(action: (Int) -> Boolean) {
    setOnEditorActionListener { _, actionId, _ -> action(actionId) }
}
