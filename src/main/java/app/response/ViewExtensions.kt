/*
 * Helpers for view visibility, dp-to-pixel conversion, colours, text and keyboard listeners, quiet
 * Rx subscription and JSON preferences. Most forward to AppUtils; the visibility pair,
 * colorStateListOf, makeBold and putOrRemove do their work here. The JvmName annotations give
 * overloads distinct JVM names, since an extension and a plain function taking the same receiver
 * type would otherwise compile to the same static signature.
 */
@file:JvmName("ViewExtensions")

package app.response

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.squareup.moshi.JsonAdapter
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

// Top-level forms of the AppUtils helpers, for Kotlin callers that import them one by one
// (import app.response.setVisibleOrGone) instead of going through AppUtils.

fun View.setVisibleOrGone(visible: Boolean) {
    // GONE, not INVISIBLE: a hidden view gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Compiled as setVisibleOrGoneOf so it does not clash with the View extension above.
 */
@JvmName("setVisibleOrGoneOf")
fun setVisibleOrGone(view: View?, visible: Boolean) {
    // A null view is left alone.
    view?.setVisibleOrGone(visible)
}

fun View.showOrHide(show: Boolean) = setVisibleOrGone(show)

fun View.setVisible(visible: Boolean) = AppUtils.setVisibleOrGone(this, visible)

/**
 * Only VISIBLE counts; INVISIBLE and GONE both read as false.
 */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * Null gives false.
 */
@JvmName("isVisibleOf")
fun isVisible(view: View?): Boolean = view != null && view.isVisible

/**
 * Compiled as dpToPxOf so it does not clash with dpToPx(Float, Resources) below.
 */
@JvmName("dpToPxOf")
fun Float.dpToPx(resources: Resources): Float = AppUtils.dpToPx(this, resources)

fun dpToPx(dp: Float, resources: Resources): Float = AppUtils.dpToPx(dp, resources)

/**
 * Converts through the context's resources.
 */
fun dpToPx(dp: Float, context: Context): Float = AppUtils.dpToPx(dp, context.resources)

fun parseIntOrDefault(default: Int, value: String?): Int = AppUtils.parseIntOrDefault(default, value)

fun Int.withAlpha(alpha: Float): Int = AppUtils.withAlpha(this, alpha)

/**
 * One colour for every state.
 */
fun Int.colorStateListOf(): ColorStateList = ColorStateList.valueOf(this)

fun createColorStateList(vararg statesAndColors: Pair<IntArray, Int>): ColorStateList =
    AppUtils.createColorStateList(*statesAndColors)

fun TextView.makeBold() {
    // Keeps the current typeface's family and changes only its style.
    setTypeface(typeface, android.graphics.Typeface.BOLD)
}

fun List<*>.sameElements(other: List<*>): Boolean = AppUtils.sameElements(this, other)

fun roundToTwoDecimals(value: Double): Double = AppUtils.roundToTwoDecimals(value)

fun String?.nullIfBlank(): String? = AppUtils.nullIfBlank(this)

fun TextView.onTextChanged(callback: (String) -> Any?) = AppUtils.onTextChanged(this, callback)

fun TextView.setOnTextChanged(callback: (String) -> Any?) = AppUtils.onTextChanged(this, callback)

fun EditText.setOnEditorAction(action: () -> Any?) = AppUtils.setOnDoneAction(this, action)

fun View.showKeyboard() = AppUtils.showKeyboard(this)

fun hideKeyboard(view: View) = AppUtils.hideKeyboard(view)

fun View.isKeyboardVisible(): Boolean = AppUtils.isKeyboardVisible(this)

fun Completable.subscribeSafely(): Disposable = AppUtils.subscribeQuietly(this)

fun <T> SharedPreferences.Editor.putOrRemove(adapter: JsonAdapter<T>, key: String, value: T?): SharedPreferences.Editor {
    // A null value removes the key; anything else is stored as its JSON text.
    return if (value == null) remove(key) else putString(key, adapter.toJson(value))
}
