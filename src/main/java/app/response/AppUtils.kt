/*
 * Stateless helpers kept in a companion object so Kotlin and Java can call them as statics: view
 * visibility, keyboard and listener wiring, RxJava subscriptions that mostly deliver results on
 * the Android main thread, small array and list utilities, award and loyalty-balance text
 * formatting, and a Compose MaterialTheme built from theme data. Many later entries are thin
 * aliases that forward to an extension function defined earlier, with @JvmName keeping the two
 * apart on the JVM. The only mutable shared state is the logcatEnabled field. The class itself is
 * abstract and declares three instance methods for subclasses to implement.
 */
package app.response

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import buttons.DialogButton
import com.google.android.material.card.MaterialCardView
import com.dorvono.peppersdk.model.api.LoyaltyBalanceResponse
import com.dorvono.peppersdk.model.awards.Award
import app.analytics.ConfigDataManager
import app.dialog2.EnterFieldDialog
import app.dialog2.ResultSink
import flow.CombinedFlow
import formatting.PriceFormatter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.io.IOException
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Callable
import loyalty.LoyaltyBalanceType as BalanceType
import parsing.IntParser
import prefs.ValueSerializer
import app.theme2.ThemeData
import okhttp3.Protocol
import kotlin.math.roundToInt

abstract class AppUtils
{
    companion object {
        @JvmField
        var logcatEnabled: Boolean? = null

        /**
         * Splits valueStr on commas, formats each piece with the award's own formatValue and
         * rejoins the pieces with commas. A null string gives an empty result. Pieces are not
         * trimmed, so "1, 2" hands " 2" to the formatter for its second piece.
         */
        @JvmStatic
        fun formatAwardValues(awd: Award, valueStr: String?, configDataManager: ConfigDataManager?): String {
            if (valueStr == null) {
                return ""
            }

            // An empty string still splits into one empty piece, which is formatted like any
            // other.
            val values = valueStr.split(",")

            return values.joinToString(",") {
                awd.formatValue(it, configDataManager)
            }
        }

        /**
         * Maps a protocol identifier string to the OkHttp Protocol constant. Matching is exact and
         * case-sensitive; any string other than the six handled here raises IOException rather
         * than returning a default.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun parseProtocol(protocol: String): Protocol {
            if (protocol == "http/1.0") {
                return Protocol.HTTP_1_0
            }
            if (protocol == "http/1.1") {
                return Protocol.HTTP_1_1
            }
            if (protocol == "h2_prior_knowledge") {
                return Protocol.H2_PRIOR_KNOWLEDGE
            }
            if (protocol == "h2") {
                return Protocol.HTTP_2
            }
            if (protocol == "spdy/3.1") {
                return Protocol.SPDY_3
            }
            // "quic" is tested last, so reaching the return below means it matched.
            if (protocol != "quic") {
                throw IOException("Unexpected protocol: $protocol")
            }
            return Protocol.QUIC
        }


        /**
         * Builds the Performance page address of the Firebase console for the given project and
         * app; both ids are inserted as given, without any encoding.
         */
        @JvmStatic
        fun buildFirebaseConsoleUrl(perfProjectId: String,
                                    perfAppId: String): String {
            return "https://console.firebase.google.com/project/$perfProjectId/performance/app/android:$perfAppId"
        }

        /**
         * True only for VISIBLE; INVISIBLE and GONE both give false. Ancestors' visibility is not
         * checked.
         */
        @JvmStatic
        fun View.isVisible() = visibility == View.VISIBLE


        /**
         * Asks the input method manager to hide the keyboard for the view's window, then clears
         * the view's focus so the field does not keep the cursor. If the system service is not an
         * InputMethodManager, only the focus is cleared.
         */
        @JvmStatic
        fun hideKeyboard(view: View) {
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (inputMethodManager is InputMethodManager) {
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
            view.clearFocus()
        }

        @JvmStatic
        fun hideKeyboardFromActivity(activity: FragmentActivity)
        {
            // With no focused view a fresh, unattached View stands in, so hideKeyboard always
            // receives a non-null view.
            hideKeyboard( activity.currentFocus ?: View(activity))
        }

        // Reads the 5-bit group that starts at startBit.
        @JvmStatic
        fun extractBits(from: Int, startBit: Int) = (from shr startBit) and 0x1F

        /**
         * Treats the keyboard as open when the window's visible frame is more than 200 dp shorter
         * than the root view. Example: root 2400 px, visible frame 1500 px, density 3.0 gives 900
         * / 3 = 300 dp, so the result is true.
         */
        @JvmStatic
        fun View.isKeyboardVisible(): Boolean
        {
            // getWindowVisibleDisplayFrame fills the Rect with the part of the window not covered
            // by system UI such as the keyboard.
            val heightDiff = rootView.height - Rect().apply {
                getWindowVisibleDisplayFrame(this)
            }.height()

            return heightDiff / resources.displayMetrics.density > 200f
        }

        /**
         * Returns a list holding value repeats times. Zero and one get the cheaper emptyList and
         * listOf; a negative count reaches the ArrayList constructor, which throws
         * IllegalArgumentException for a negative capacity.
         */
        @JvmStatic
        fun createRepeatedList(repeats: Int, value: String): List<String>
        {
            return when (repeats ) {
                0 -> emptyList()
                1 -> listOf(value)
                else -> {
                    val newList = ArrayList<String>(repeats)
                    repeat(repeats) { newList.add(value) }
                    newList
                }
            }
        }

        /**
         * Maps null, empty and whitespace-only strings to null, so callers can chain with the
         * elvis operator.
         */
        @JvmStatic
        fun String?.nullIfBlank(): String? {
            return if (this.isNullOrBlank()) null else this
        }

        @JvmStatic
        fun List<*>?.nullIfEmpty(): List<*>?
        {
            return if(this.isNullOrEmpty()) null else this
        }

        /**
         * Runs callback when the soft keyboard's Go, Done or Send action fires and consumes that
         * action by returning true. Any other action returns false, so the framework's default
         * handling still runs. The parameter named keyCode carries the action id.
         */
        @JvmStatic
        fun EditText.setOnEditorAction(callback: () -> Unit)
        {
            setOnEditorActionListener { _, keyCode, _ ->
                if (keyCode == EditorInfo.IME_ACTION_GO ||
                    keyCode == EditorInfo.IME_ACTION_DONE ||
                    keyCode == EditorInfo.IME_ACTION_SEND) {
                    callback.invoke()

                    return@setOnEditorActionListener true
                }

                false
            }
        }

        /**
         * Calls back with the current text on every change. A null sequence is skipped. Each call
         * adds another watcher, so calling twice makes each change deliver the text twice.
         */
        @JvmStatic
        fun TextView.setTextNoSubmit(callback: (String) -> Unit)
        {
            addTextChangedListener( object: TextWatcher {
                override fun afterTextChanged(p0: Editable?) { }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (p0 != null) { callback(p0.toString()) }
                }
            } )
        }

        /**
         * A null value removes the key; otherwise the value is passed through the serializer and
         * stored as a string. Nothing is written to disk here: the caller must still apply or
         * commit the editor.
         */
        @JvmStatic
        fun setAppSetting(editor: SharedPreferences.Editor,
                          serializer: ValueSerializer,
                          key: String,
                          value: Any?) {
            if (value !== null &&
                editor.putString(key,
                    serializer.serialize(value)
                ) !== null)
                return
            editor.remove(key)
        }


        /**
         * Rounds through BigDecimal.valueOf, which starts from the double's shortest decimal
         * string, with banker's rounding. Example: 2.345 becomes 2.34 because the digit before the
         * tie is even, while 2.355 becomes 2.36.
         */
        @JvmStatic
        fun Double.roundToTwoDecimals(): Double = BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_EVEN).toDouble()

        /**
         * Saturates instead of wrapping: 3_000_000_000L gives Int.MAX_VALUE, whereas a plain toInt
         * would give a negative number.
         */
        @JvmStatic
        fun Long.clampToInt(): Int
        {
            if (this > Int.MAX_VALUE) return Int.MAX_VALUE
            if (this < Int.MIN_VALUE) return Int.MIN_VALUE
            return toInt()
        }


        /**
         * Gives a text view built in code the app's text style, as the custom-font text views get
         * it from their constructor: the tenant's custom font, without font padding.
         */
        @JvmStatic
        fun applyStyle(textView: TextView) {
            // The custom font is loaded from the view's own context each time this is called.
            textView.typeface = account.support.FontLoader.loadCustomFont(textView.context)
            textView.includeFontPadding = false
        }

        /**
         * Returns early when the current typeface is already bold; otherwise the view is given the
         * bold style of its current typeface.
         */
        @JvmStatic
        fun TextView.makeBold() {
            if (typeface.isBold == true) return
            setTypeface(typeface, Typeface.BOLD)
        }

        /**
         * Builds a Material 3 theme from the tenant's ThemeData and renders content inside it.
         * Colors become a light or dark scheme depending on darkMode, fonts go into every
         * Typography slot, and one corner radius is used for all three shape sizes.
         */
        @JvmStatic
        @Composable
        fun applyAppTheme(
            themeData: ThemeData,
            content: @Composable () -> Unit,
        ) {
            val uiSettings = themeData.uiSettings
            val surface = uiSettings.surfaceColor
            val background = uiSettings.backgroundColor
            val secondary = uiSettings.secondaryColor
            val onPrimary = uiSettings.onPrimaryColor
            val primary = uiSettings.primaryColor
            val contentColor = uiSettings.contentColor

            // Light and dark schemes receive the same mapping. contentColor serves as every "on"
            // color except onPrimary, and it is reused at 13% alpha for both outlines: 0.13 × 255
            // = 33.15, which rounds to alpha 33.
            val colorScheme = if (!uiSettings.darkMode) {
                lightColorScheme(
                    primary = Color(primary),
                    onPrimary = Color(onPrimary),
                    secondary = Color(secondary),
                    onSecondary = Color(contentColor),
                    background = Color(background),
                    onBackground = Color(contentColor),
                    surface = Color(surface),
                    onSurface = Color(contentColor),
                    outline = Color(contentColor.withAlpha(0.13f)),
                    outlineVariant = Color(contentColor.withAlpha(0.13f)),
                )
            } else {
                darkColorScheme(
                    primary = Color(primary),
                    onPrimary = Color(onPrimary),
                    secondary = Color(secondary),
                    onSecondary = Color(contentColor),
                    background = Color(background),
                    onBackground = Color(contentColor),
                    surface = Color(surface),
                    onSurface = Color(contentColor),
                    outline = Color(contentColor.withAlpha(0.13f)),
                    outlineVariant = Color(contentColor.withAlpha(0.13f)),
                )
            }

            // Display, headline and title styles take the theme's text color. Body and label
            // styles keep the base theme's color and only swap the font. Heading font is used for
            // display, headline and titleLarge; body font for everything else.
            val textColor = uiSettings.textColor
            val headingFont = themeData.headingFont
            val bodyFont = themeData.bodyFont
            // The copies start from the MaterialTheme already in effect at this point in the
            // composition, so an enclosing theme's sizes and weights carry through. titleLarge
            // alone gets a fixed 20 sp.
            val typography = Typography(
                displayLarge = MaterialTheme.typography.displayLarge.copy(color = Color(textColor), fontFamily = headingFont),
                displayMedium = MaterialTheme.typography.displayMedium.copy(color = Color(textColor), fontFamily = headingFont),
                displaySmall = MaterialTheme.typography.displaySmall.copy(color = Color(textColor), fontFamily = headingFont),
                headlineLarge = MaterialTheme.typography.headlineLarge.copy(color = Color(textColor), fontFamily = headingFont),
                headlineMedium = MaterialTheme.typography.headlineMedium.copy(color = Color(textColor), fontFamily = headingFont),
                headlineSmall = MaterialTheme.typography.headlineSmall.copy(color = Color(textColor), fontFamily = headingFont),
                titleLarge = MaterialTheme.typography.titleLarge.copy(color = Color(textColor), fontSize = 20.sp, fontFamily = headingFont),
                titleMedium = MaterialTheme.typography.titleMedium.copy(color = Color(textColor), fontFamily = bodyFont),
                titleSmall = MaterialTheme.typography.titleSmall.copy(color = Color(textColor), fontFamily = bodyFont),
                bodyLarge = MaterialTheme.typography.bodyLarge.copy(fontFamily = bodyFont),
                bodyMedium = MaterialTheme.typography.bodyMedium.copy(fontFamily = bodyFont),
                bodySmall = MaterialTheme.typography.bodySmall.copy(fontFamily = bodyFont),
                labelLarge = MaterialTheme.typography.labelLarge.copy(fontFamily = bodyFont),
                labelMedium = MaterialTheme.typography.labelMedium.copy(fontFamily = bodyFont),
                labelSmall = MaterialTheme.typography.labelSmall.copy(fontFamily = bodyFont),
            )

            // Configured radius, else the default corner dimension converted to dp
            val cornerRadiusInDp = if (uiSettings.roundCorners) {
                // A configured cornerRadius is taken as dp as-is; the fallback resource dimension
                // is in pixels, so it is divided by the current density.
                uiSettings.cornerRadius?.let { Dp(it.toFloat()) }
                    ?: Dp(LocalContext.current.resources.getDimension(2131165284) / LocalDensity.current.density)
            } else {
                // With roundCorners off, every shape gets square corners.
                0.dp
            }

            // The three shapes are built from the same radius, so small, medium and large
            // components share one corner style.
            val cardViewShape = RoundedCornerShape(cornerRadiusInDp)
            val cardViewShapeProgressIndicator = RoundedCornerShape(cornerRadiusInDp)
            val cardViewShapeEditField = RoundedCornerShape(cornerRadiusInDp)

            MaterialTheme(
                colorScheme = colorScheme,
                shapes = Shapes(
                    small = cardViewShape,
                    medium = cardViewShapeProgressIndicator,
                    large = cardViewShapeEditField,
                ),
                typography = typography,
                content = content,
            )
        }

        /**
         * Sets a click listener that runs action, or clears the listener when action is null so
         * the view stops reacting to taps.
         */
        @JvmStatic
        fun setClickActionNoEvent(view: View, action: (() -> Unit)?)
        {
            if (action!==null)
                view.setOnClickListener { action() }
            else
                view.setOnClickListener(null)
        }

        /**
         * Walks the iterator until predicate matches, removes that element through the iterator
         * and returns it. Only the first match is removed, and the iterator is left just past it.
         * If nothing matches, null is returned and the iterator is exhausted.
         */
        @JvmStatic
        fun <T> removeFirstMatching(iterator: MutableIterator<T>, predicate: (T) -> Boolean): T? {
            while (iterator.hasNext()) {
                val element = iterator.next()
                if (predicate(element)) {
                    iterator.remove()
                    return element
                }
            }
            return null
        }

        /**
         * Hiding uses GONE, so the view also gives up its layout space.
         */
        @JvmStatic
        fun View.setVisible(visible: Boolean) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * Valid indices run from 0 to size − 1. Example: index 3 on a three-element list throws
         * IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkIndex(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        /**
         * Hashes the UTF-8 bytes with SHA-512 and returns lowercase hex, always 128 characters
         * long.
         */
        @JvmStatic
        fun String.sha512Hex(): String {
            val digest = MessageDigest.getInstance("SHA-512").digest(this.toByteArray(Charsets.UTF_8))
            // The Java formatter prints a negative Byte as its unsigned value, so each byte
            // becomes exactly two digits; for example -1 prints as "ff".
            return digest.joinToString(separator = "") { "%02x".format(it) }
        }

        /**
         * Checks a half-open range [fromIndex, toIndex). Order is checked first, so reversed
         * indices give IllegalArgumentException even when they are also out of bounds. An empty
         * range (from == to) and toIndex == size are both allowed.
         */
        @JvmStatic
        fun List<*>.checkRange(fromIndex: Int, toIndex: Int)
        {
            val size = size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            }

            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }

            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        /**
         * Focus is requested first so the soft keyboard attaches to this view. Nothing happens
         * when the view has no context. SHOW_IMPLICIT marks the request as not explicitly asked
         * for by the user.
         */
        @JvmStatic
        fun showKeyboard(view: View) {
            if (view.context == null) return
            view.requestFocus()
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (inputMethodManager is InputMethodManager) {
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        /**
         * Shows the soft keyboard for [view] (see [showKeyboard]) and then runs [onShown], for
         * callers that adjust the field once it has the keyboard (placing the cursor, say).
         */
        @JvmStatic
        fun showKeyboard(view: View, onShown: () -> Unit) {
            // onShown runs synchronously, right after the show request returns.
            showKeyboard(view)
            onShown()
        }

        /** Hides the soft keyboard of [activity]'s window (the focused view's, if any). */
        @JvmStatic
        fun hideKeyboard(activity: FragmentActivity) = hideKeyboardFromActivity(activity)

        /**
         * Subscribes on the main thread: values go to [onNext], a failure to [onError].
         */
        @JvmStatic
        fun <T : Any> subscribeObservable(observable: Observable<T>, onNext: (T) -> Unit, onError: Consumer<in Throwable>): Disposable =
            observable.observeOn(AndroidSchedulers.mainThread()).subscribe({ onNext(it) }, onError)

        /**
         * The latest values of six flows combined by [transform], a suspending function of six
         * arguments (see flow.CombinedFlow): one value each time any of them emits, once all have.
         */
        @JvmStatic
        fun combine(
            flow: kotlinx.coroutines.flow.Flow<*>,
            flow2: kotlinx.coroutines.flow.Flow<*>,
            flow3: kotlinx.coroutines.flow.Flow<*>,
            flow4: kotlinx.coroutines.flow.Flow<*>,
            flow5: kotlinx.coroutines.flow.Flow<*>,
            flow6: kotlinx.coroutines.flow.Flow<*>,
            transform: Any,
        ): kotlinx.coroutines.flow.Flow<Any?> = CombinedFlow(arrayOf(flow, flow2, flow3, flow4, flow5, flow6), transform)

        /**
         * Returns a new array two slots longer with the two values placed at index and index + 1.
         * index may run from 0 to size. Example: [a, b, c] with index 1 and x, y gives [a, x, y,
         * b, c].
         */
        @JvmStatic
        fun insertTwo(existingArray: Array<Any?>, index: Int, insertValueOne: Any?, insertValueTwo: Any?): Array<Any?> {
            val result = arrayOfNulls<Any>(existingArray.size + 2)
            // Copies the head before index unchanged, then shifts the tail two slots right; the
            // two new slots are filled last.
            existingArray.copyInto(result, endIndex = index)
            existingArray.copyInto(result, index + 2, index, existingArray.size)
            result[index] = insertValueOne
            result[index + 1] = insertValueTwo
            return result
        }

        /**
         * Returns a new array without the elements at firstIndex and firstIndex + 1. Example: [a,
         * b, c, d] with firstIndex 1 gives [a, d]. firstIndex + 2 must not exceed size, or
         * copyInto throws.
         */
        @JvmStatic
        fun removeTwo(firstIndex: Int, existingArray: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(existingArray.size - 2)
            existingArray.copyInto(result, endIndex = firstIndex)
            existingArray.copyInto(result, firstIndex, firstIndex + 2, existingArray.size)
            return result
        }


        /**
         * Like removeTwo, but drops only the element at firstIndex: [a, b, c] with firstIndex 0
         * gives [b, c].
         */
        @JvmStatic
        fun removeOne(firstIndex: Int, existingArray: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(existingArray.size - 1)
            existingArray.copyInto(result, endIndex = firstIndex)
            existingArray.copyInto(result, firstIndex, firstIndex + 1, existingArray.size)
            return result
        }

        /**
         * Completion runs on the main thread. No error callback is given, so RxJava sends any
         * error to its global error handler.
         */
        @JvmStatic
        fun Completable.subscribeCompletable(onComplete: () -> Unit): Disposable {
            return observeOn(AndroidSchedulers.mainThread()).subscribe(onComplete)
        }

        /**
         * Adds a quantity prefix only for counts above one: 3 and "Latte" give "3x Latte". A count
         * of 1, 0 or below returns the text unchanged.
         */
        @JvmStatic
        fun String.prefixWithCount(count: Int): String {
            if (count > 1) {
                return "${count}x $this" }
            return this
        }

        /**
         * Both completion and error are delivered on the main thread.
         */
        @JvmStatic
        fun subscribeCompletableWithError(flow: Completable, onComplete: () -> Unit, handleThrow: (Throwable) -> Unit): Disposable {
            return flow.observeOn(AndroidSchedulers.mainThread()).subscribe(onComplete, handleThrow)
        }


        /**
         * Items arrive on the main thread; with no error callback, errors go to RxJava's global
         * handler.
         */
        @JvmStatic
        fun <T> Observable<T>.subscribeObservable(onNext: (T) -> Unit): Disposable {
            return observeOn(AndroidSchedulers.mainThread()).subscribe(onNext)
        }

        /**
         * Scales the view up to scale and back to 1.0 on both axes over duration milliseconds, and
         * returns the animator. With autoStart false, the caller must call start.
         */
        @JvmStatic
        fun View.scaleBounce(duration: Long = 250L, scale: Float = 1.1f, autoStart: Boolean = true): ObjectAnimator {
            val values = floatArrayOf(1.0f, scale, 1.0f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("scaleX", *values),
                PropertyValuesHolder.ofFloat("scaleY", *values)
            )
            animator.duration = duration
            if (autoStart) {
                animator.start()
            }
            return animator
        }

        /**
         * Items and the error are both delivered on the main thread.
         */
        @JvmStatic
        fun <T> Observable<T>.subscribeObservableWithError(
            onNext: (T) -> Unit,
            handleThrow: (Throwable) -> Unit): Disposable {
            return observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, handleThrow)
        }

        // Pairs both lists' elements with their index, merges them as a set and orders by index.
        @JvmStatic
        fun <T> unionByIndex(list: ArrayList<T>, list2: ArrayList<T>): List<T>
        {
            // The set drops (index, value) pairs that are equal in both lists, and sortedBy is
            // stable, so at each index list's element comes before list2's. Example: [a, b] and
            // [a, d] give [a, b, d].
            val indexed = list.mapIndexed { index, value -> index to value }.toMutableSet()
            indexed.addAll(list2.mapIndexed { index, value -> index to value })
            return indexed.sortedBy { indexedValue ->
                indexedValue.first
            }.map {
                it.second
            }
        }

        /**
         * Success runs on the main thread; errors go to RxJava's global handler.
         */
        @JvmStatic
        fun <T> subscribeSingle(single: Single<T>, onSuccess: (T) -> Unit): Disposable {
            return single.observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess)
        }

        /**
         * Returns a snapshot of the children at call time; later additions or removals are not
         * reflected.
         */
        @JvmStatic
        fun ViewGroup.childViews(): List<View> {
            return (0 until childCount).map { getChildAt(it) }
        }

        /**
         * Success and error are both delivered on the main thread.
         */
        @JvmStatic
        fun <T> subscribeSingleWithError(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable {
            return single.observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError)
        }

        /**
         * Keeps the pairs in the order given. ColorStateList picks the first state spec that
         * matches, so a catch-all empty IntArray must come last.
         */
        @JvmStatic
        fun createColorStateList(vararg statesAndColors: Pair<IntArray, Int>): ColorStateList {
            val states = ArrayList<IntArray>(statesAndColors.size)
            val colors = ArrayList<Int>(statesAndColors.size)
            for ((stateSpec, color) in statesAndColors) {
                states.add(stateSpec)
                colors.add(color)
            }
            return ColorStateList(states.toTypedArray(), colors.toIntArray())
        }

        /**
         * Both consumers receive their calls on the main thread.
         */
        @JvmStatic
        fun <T> subscribeSingleWith(single: Single<T>, consumer: Consumer<in T>, throable: Consumer<in Throwable>): Disposable {
            return single.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, throable)
        }

        /**
         * Typed form of combine: takes six flows and a suspending transform of six arguments, and
         * returns the flow of the values it produces.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T1, T2, T3, T4, T5, T6, R> combineFlows(
            flow: kotlinx.coroutines.flow.Flow<T1>,
            flow2: kotlinx.coroutines.flow.Flow<T2>,
            flow3: kotlinx.coroutines.flow.Flow<T3>,
            flow4: kotlinx.coroutines.flow.Flow<T4>,
            flow5: kotlinx.coroutines.flow.Flow<T5>,
            flow6: kotlinx.coroutines.flow.Flow<T6>,
            transform: suspend (T1, T2, T3, T4, T5, T6) -> R,
        ): kotlinx.coroutines.flow.Flow<R> {
            // CombinedFlow emits what transform returns, so each value is an R.
            return CombinedFlow(arrayOf<kotlinx.coroutines.flow.Flow<*>>(flow, flow2, flow3, flow4, flow5, flow6), transform) as kotlinx.coroutines.flow.Flow<R>
        }

        /**
         * Completion is explicitly ignored through the empty action; items and the error arrive on
         * the main thread.
         */
        @JvmStatic
        fun <T> Observable<T>.subscribeObservableWith(consumer: Consumer<in T>, throable: Consumer<in Throwable>): Disposable {
            return observeOn(AndroidSchedulers.mainThread()).subscribe(
                consumer, throable, Functions.EMPTY_ACTION
            )
        }


        /**
         * No thread switch. Completion and error both go to empty handlers, so an error is neither
         * logged nor passed to RxJava's global handler.
         */
        @JvmStatic
        fun subscribeCompletableIgnore(flow: Completable): Disposable {
            return flow.subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer())
        }

        /**
         * Accepts either a primitive int or long array read back as Serializable. An IntArray is
         * copied and widened element by element, a LongArray is returned as the same instance, and
         * anything else, null included, gives null.
         */
        @JvmStatic
        fun toLongArrayOrNull(value: Serializable?): LongArray? {
            if (value is IntArray) {
                val result = LongArray(value.size)
                for (index in value.indices) {
                    result[index] = value[index].toLong()
                }
                return result
            }
            if (value is LongArray) {
                return value
            }
            return null
        }

        /**
         * One empty consumer serves as both the success and the error handler, so the result and
         * any failure are both dropped, on whatever thread the Single completes.
         */
        @JvmStatic
        fun <T> subscribeSingleIgnore(single: Single<T>): Disposable {
            val ignore = Functions.emptyConsumer<Any?>()
            return single.subscribe(ignore, ignore)
        }


        /**
         * Declared to return Unit, so the compiler does not know control ends here; fail below
         * returns Nothing instead.
         */
        @JvmStatic
        fun throwIllegalArgument(message: String)
        {
            throw IllegalArgumentException(message)
        }

        /**
         * Groups by key in first-seen order and returns (group size, first element of the group)
         * pairs. Example: ["a", "b", "a"] with identity keys gives [(2, "a"), (1, "b")].
         */
        @JvmStatic
        fun <T, K> List<T>.groupByCount(
            keySelector: (T) -> K
        ): ArrayList<Pair<Int, T>> {
            // LinkedHashMap keeps the groups in the order their keys first appear.
            val destination = LinkedHashMap<K, MutableList<T>>()
            for (element in this) {
                val key = keySelector(element)
                val group = destination.getOrPut(key) { ArrayList() }
                group.add(element)
            }
            val capacity = destination.size
            val resultList = ArrayList<Pair<Int, T>>(capacity)
            for (entry in destination) {
                // Every group holds at least one element, so reading index 0 cannot fail.
                resultList.add( entry.value.size to entry.value[0] )
            }
            return resultList
        }

        @JvmStatic
        fun throwIllegalState(message: String)
        {
            throw IllegalStateException(message)
        }

        /**
         * Shows the standard error dialog (DIALOG_REST_ERROR) with [title] and [message]; a null one
         * falls back to the dialog type's own text. Once the manager has saved its state the dialog
         * is dropped instead of crashing.
         */
        @JvmStatic
        fun showErrorDialog(title: String?, message: String?, fragmentManager: androidx.fragment.app.FragmentManager) {
            val dialog = app.maps.DialogFactory.createDialog(app.dialog3.DialogType.DIALOG_REST_ERROR, null, title, message)
            try {
                dialog.show(fragmentManager, "dialog")
            } catch (_: IllegalStateException) {
            }
        }

        /**
         * Packs the text arguments into the dialog's argument Bundle under fixed keys. The result
         * sink and button are set as fields on the instance, not in the Bundle.
         */
        @JvmStatic
        fun createInputDialog(title: String?,
                              body: String?,
                              inputHint: String?,
                              inputText: String?,
                              autofillHints: List<String>?,
                              button1Text: String?,
                              button2Text: String?,
                              resultSink: ResultSink,
                              button: DialogButton?,
                              errorText: String?): EnterFieldDialog {
            val args = Bundle(3).apply {
                putString("title", title)
                putString("body", body)
                putString("inputHint", inputHint)
                putString("inputText", inputText)
                putStringArray("inputAutofillHints", autofillHints?.toTypedArray())
                putString("button1Text", button1Text)
                putString("button2Text", button2Text)
                putString("errorText", errorText)
            }
            return EnterFieldDialog().apply {
                arguments = args
                sink = resultSink
                button2 = button
            }
        }

        /**
         * Same behavior as throwIllegalState.
         */
        @JvmStatic
        fun throwIllegalStateError(message: String)
        {
            throw IllegalStateException(message)
        }

        // Keeps awards whose start has passed and whose end date, if any, lies ahead.
        @JvmStatic
        fun filterAvailableAwards(awards: List<Award>): List<Award> {
            // "Now" is taken once, so every award is judged against the same instant.
            val now = Calendar.getInstance()
            return awards.filter { award ->
                var start: Calendar? = award.dateTimeRestriction?.startCalendar
                var end: Calendar? = null
                val endDate = award.expiry?.date
                if (endDate != null) {
                    end = Calendar.getInstance()
                    end.time = endDate
                }
                // An award with neither a start nor an expiry is always kept.
                if (start == null && end == null) {
                    return@filter true
                }
                if (start == null) {
                    start = now
                }
                if (end != null) {
                    // Kept when start ≤ now < end. With no start, start is now, so only end > now
                    // matters: an expiry one hour ahead keeps the award, an expiry exactly now
                    // drops it.
                    !(now < start || end <= now)
                } else {
                    now >= start
                }
            }
        }

        /**
         * Returns default for a null string or when IntParser throws anything at all.
         */
        @JvmStatic
        fun parseIntOrDefault(default: Int, value: String?): Int {
            var result = default
            if (value != null) {
                try {
                    result = IntParser.parse(value)
                } catch (e: Exception) {
                }
            }
            return result
        }

        /**
         * Order is ignored: [1, 2] and [2, 1] match. Sizes are compared first, which avoids the
         * containment checks when the lengths differ.
         */
        @JvmStatic
        fun List<*>.sameElements(other: List<*>): Boolean
        {
            return size == other.size &&
                    containsAll(other) &&
                    other.containsAll(this)
        }

        @JvmStatic
        fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)

        /**
         * Non-numeric text gives 0.0. Example: "abc" keeps no characters, so the parse fails and
         * 0.0 is returned.
         */
        @JvmStatic
        fun String.parseDoubleOrZero(): Double = parseDoubleOrNull() ?: 0.0

        /**
         * Converts with the display density: 16 dp on a density-2.0 screen gives 32 px.
         */
        @JvmStatic
        fun dpToPx(dp: Float, resources: Resources): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
        }

        @JvmStatic
        fun String.parseDoubleOrNull(): Double? {
            // Keeps only digits, '.', ',' and '-', then parses: "£12.50" becomes "12.50", which
            // gives 12.5. Text with nothing left gives null.
            val numberString = this.filter { it.isDigit() || it == '.' || it == ',' || it == '-' }
            return numberString.toDoubleOrNull()
        }

        @JvmStatic
        fun Long.toIso8601(): String {
            // Create a SimpleDateFormat object for the ISO 8601 format
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply {
                // UTC, so the literal "Z" suffix is accurate
                timeZone = TimeZone.getTimeZone("UTC")
            }

            // Format the long value (milliseconds since epoch) to an ISO 8601 string
            val iso8601String = formatter.format(this)

            // Return the formatted string
            return iso8601String
        }

        /**
         * Returns the CoordinatorLayout behavior attached to the card. Throws
         * IllegalArgumentException if the card's parent is not a CoordinatorLayout or no behavior
         * is set.
         */
        @JvmStatic
        fun getCardBehavior(cardView: MaterialCardView): CoordinatorLayout.Behavior<*> {
            val cardlayoutParams = cardView.layoutParams
            if (cardlayoutParams !is CoordinatorLayout.LayoutParams) {
                throw IllegalArgumentException("View's layout params should be CoordinatorLayout.LayoutParams")
            }
            val cardViewBehavior = cardlayoutParams.behavior ?: throw IllegalArgumentException("Layout's behavior is not current behavior")
            return cardViewBehavior
        }


        /**
         * alpha is a 0–1 fraction scaled to 0–255 and rounded: 0.5 gives 127.5, which rounds to
         * 128. RGB is kept. A fraction outside 0–1 gives a value ColorUtils rejects with
         * IllegalArgumentException.
         */
        @JvmStatic
        fun Int.withAlpha(alpha: Float): Int
        {
            return ColorUtils.setAlphaComponent(this, (alpha * 255).roundToInt())
        }

        /**
         * A null from transform skips that element; non-null results are appended in order.
         */
        @JvmStatic
        fun <T, R> Iterable<T>.flatMapNotNull(transform: (T) -> Iterable<R>?): List<R> {
            val result = ArrayList<R>()
            for (element in this) {
                val values = transform(element) ?: continue
                result.addAll(values)
            }
            return result
        }

        /**
         * Fills {{balance}} in the template and resolves the plural markers. A null or blank
         * template gives an empty string.
         */
        @JvmStatic
        fun formatBalanceText(configDataManager: ConfigDataManager, template: String?, response: LoyaltyBalanceResponse?): String {
            if (template == null || template.isBlank()) {
                return ""
            }
            // A null response counts as a balance of 0.0 with no type, which prints as "0".
            val balance = if (response != null) response.balance else 0.0
            val balanceType = response?.type
            val formattedBalance = when (balanceType) {
                null -> "0"
                BalanceType.POINTS -> balance.toInt().toString()
                BalanceType.CURRENCY -> PriceFormatter.format(balance, configDataManager)
                // CURRENCY_MINOR holds minor units, so 250 is divided to 2.5 before PriceFormatter
                // formats it.
                BalanceType.CURRENCY_MINOR -> PriceFormatter.format(balance / 100, configDataManager)
            }
            val withBalance = template.replace("{{balance}}", formattedBalance)
            // plural suffix placeholders
            val count = balance.toInt()
            // With count ≠ 1, {{s}} becomes "s" and {{S}} becomes "S". Example: "{{balance}}
            // point{{s}}" with POINTS and 5.0 gives "5 points"; with 1.0 it gives "1 point".
            val withSuffix = Regex("\\{\\{s\\}\\}").replace(withBalance, if (count == 1) "" else "s")
            return Regex("\\{\\{S\\}\\}").replace(withSuffix, if (count != 1) "S" else "")
        }

        // Plain-argument forms of the view, text and Rx helpers above, for callers that write
        // AppUtils.name(target, ...) (and Java callers). Each JvmName keeps it apart from the
        // extension of the same name, whose JVM signature is the same.

        @JvmStatic
        fun setVisibleOrGone(view: View?, visible: Boolean) {
            // GONE, not INVISIBLE: a hidden view gives up its layout space. A null view is skipped.
            view?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * A null view does nothing.
         */
        @JvmStatic
        @JvmName("setVisibleOf")
        fun setVisible(view: View?, visible: Boolean) {
            view?.setVisible(visible)
        }

        /**
         * A null view counts as not visible.
         */
        @JvmStatic
        @JvmName("isVisibleOf")
        fun isVisible(view: View?): Boolean = view != null && view.isVisible()

        /**
         * Same rule as isVisibleOf: only this view's own flag is read, not View.isShown's walk up
         * the ancestors.
         */
        @JvmStatic
        fun isShown(view: View?): Boolean = isVisible(view)

        /**
         * Visible or GONE, with a null view skipped.
         */
        @JvmStatic
        fun setShown(view: View?, shown: Boolean) = setVisibleOrGone(view, shown)

        /**
         * A ColorStateList with this one color for every state.
         */
        @JvmStatic
        fun colorStateListOf(color: Int): ColorStateList = ColorStateList.valueOf(color)

        /**
         * Same result as colorStateListOf.
         */
        @JvmStatic
        @JvmName("toColorStateListOf")
        fun toColorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)

        /**
         * Same scaling as the extension: a 0–1 fraction becomes 0–255 alpha.
         */
        @JvmStatic
        @JvmName("withAlphaOf")
        fun withAlpha(color: Int, alpha: Float): Int = color.withAlpha(alpha)

        /**
         * opacity is the same 0–1 fraction as alpha.
         */
        @JvmStatic
        fun withOpacity(color: Int, opacity: Float): Int = color.withAlpha(opacity)

        /**
         * Snapshot of the children at call time.
         */
        @JvmStatic
        fun getChildViews(viewGroup: ViewGroup): List<View> = viewGroup.childViews()

        @JvmStatic
        fun <T> intersectWithIndices(list: ArrayList<T>, list2: ArrayList<T>): ArrayList<T> {
            // The two columns are merged by position: left 0, right 0, left 1, right 1, ...
            return ArrayList(unionByIndex(list, list2))
        }

        /**
         * Same rule: the prefix is added only when count is above one.
         */
        @JvmStatic
        @JvmName("prefixWithCountOf")
        fun prefixWithCount(count: Int, text: String): String = text.prefixWithCount(count)

        @JvmStatic
        @JvmName("nullIfBlankOf")
        fun nullIfBlank(text: String?): String? = text.nullIfBlank()

        /**
         * Generic over the collection type, so the caller gets back its own type rather than
         * List<*>.
         */
        @JvmStatic
        fun <C : Collection<*>> nullIfEmpty(collection: C?): C? =
            if (collection.isNullOrEmpty()) null else collection

        /**
         * Two nulls match; exactly one null does not match.
         */
        @JvmStatic
        @JvmName("sameElementsOf")
        fun sameElements(list: List<*>?, other: List<*>?): Boolean {
            if (list == null || other == null) {
                return list == null && other == null
            }
            return list.sameElements(other)
        }

        /**
         * Half-even rounding to two places, as in the extension.
         */
        @JvmStatic
        @JvmName("roundToTwoDecimalsOf")
        fun roundToTwoDecimals(value: Double): Double = value.roundToTwoDecimals()

        /**
         * Same rounding: 1.005 gives 1.0 because BigDecimal.valueOf starts from the decimal string
         * "1.005" and the tie goes to the even digit 0.
         */
        @JvmStatic
        fun roundAmount(value: Double): Double = value.roundToTwoDecimals()

        /**
         * A null string gives null without parsing.
         */
        @JvmStatic
        @JvmName("parseDoubleOrNullOf")
        fun parseDoubleOrNull(text: String?): Double? = text?.parseDoubleOrNull()

        /**
         * Same start and expiry rules as filterAvailableAwards.
         */
        @JvmStatic
        fun filterActiveAwards(awards: List<Award>): List<Award> = filterAvailableAwards(awards)

        /**
         * 128-character lowercase SHA-512 hex of the UTF-8 text.
         */
        @JvmStatic
        fun hash(text: String): String = text.sha512Hex()

        /**
         * Uses the 200 dp height-difference rule.
         */
        @JvmStatic
        @JvmName("isKeyboardVisibleOf")
        fun isKeyboardVisible(view: View): Boolean = view.isKeyboardVisible()

        @JvmStatic
        fun setHeading(view: View, heading: Boolean) {
            // Screen readers announce a heading and let the user jump between headings.
            androidx.core.view.ViewCompat.setAccessibilityHeading(view, heading)
        }

        /**
         * The action's return value is ignored.
         */
        @JvmStatic
        fun setClickAction(view: View, action: (() -> Any?)?) {
            // A null action removes the click listener, so the view stops reacting to taps.
            if (action == null) {
                view.setOnClickListener(null)
                return
            }
            view.setOnClickListener { action() }
        }

        /**
         * Handles Go, Done and Send; the action's return value is ignored.
         */
        @JvmStatic
        @JvmName("setOnEditorActionOf")
        fun setOnEditorAction(editText: EditText, action: () -> Any?) {
            editText.setOnEditorAction { action() }
        }

        @JvmStatic
        fun setOnDoneAction(editText: EditText, action: () -> Any?) {
            // Done, Go and Send on the soft keyboard all submit.
            editText.setOnEditorAction { action() }
        }

        /**
         * Handles Search and Done only; Go and Send return false and fall through to default
         * handling. Setting this replaces any earlier editor-action listener on the field.
         */
        @JvmStatic
        fun doOnSearchAction(editText: EditText, action: () -> Any?) {
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    action()
                    return@setOnEditorActionListener true
                }
                false
            }
        }

        /**
         * Same as doOnSearchAction.
         */
        @JvmStatic
        fun onSearchAction(editText: EditText, action: () -> Any?) = doOnSearchAction(editText, action)

        /**
         * Unlike setTextNoSubmit, a null sequence is delivered as an empty string rather than
         * skipped.
         */
        @JvmStatic
        fun onTextChanged(view: TextView, callback: (String) -> Any?) {
            // Called with the new text on every change; each call adds one more watcher.
            view.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) { }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    callback(p0?.toString() ?: "")
                }
            })
        }

        /**
         * Adds a watcher through onTextChanged.
         */
        @JvmStatic
        fun setOnTextChanged(view: TextView, callback: (String) -> Any?) = onTextChanged(view, callback)

        /**
         * Adds a watcher through onTextChanged.
         */
        @JvmStatic
        fun doOnTextChanged(view: TextView, callback: (String) -> Any?) = onTextChanged(view, callback)

        /**
         * Adds a watcher through onTextChanged.
         */
        @JvmStatic
        fun addTextWatcher(view: TextView, callback: (String) -> Any?) = onTextChanged(view, callback)

        /**
         * A view holds one focus listener, so this replaces any earlier one. The callback receives
         * true on gaining focus and false on losing it.
         */
        @JvmStatic
        fun setOnFocusListener(view: View, callback: (Boolean) -> Any?) {
            view.setOnFocusChangeListener { _, hasFocus -> callback(hasFocus) }
        }

        // $default-style entry of scaleBounce: bit 0 of defaultsMask keeps the default duration,
        // bit 1 the default scale, bit 2 starts the animator at once.
        @JvmStatic
        fun createPulseAnimator(view: View, duration: Long, scale: Float, defaultsMask: Int): ObjectAnimator {
            // Example: mask 3 keeps 250 ms and 1.1×, but the animator is not started; mask 4 uses
            // the given duration and scale and starts at once.
            return view.scaleBounce(
                if (defaultsMask and 1 != 0) 250L else duration,
                if (defaultsMask and 2 != 0) 1.1f else scale,
                defaultsMask and 4 != 0
            )
        }

        /**
         * Same scale bounce as createPulseAnimator, under another name.
         */
        @JvmStatic
        fun animateIn(view: View, duration: Long, scale: Float, defaultsMask: Int): ObjectAnimator =
            createPulseAnimator(view, duration, scale, defaultsMask)

        /**
         * Same scale bounce as createPulseAnimator; the view's alpha is not changed.
         */
        @JvmStatic
        fun fadeIn(view: View, duration: Long, scale: Float, defaultsMask: Int): ObjectAnimator =
            createPulseAnimator(view, duration, scale, defaultsMask)

        /**
         * BottomSheetBehavior.from throws IllegalArgumentException when the view is not a direct
         * child of a CoordinatorLayout, or when its behavior is not a BottomSheetBehavior.
         */
        @JvmStatic
        fun bottomSheetBehaviorOf(view: View): com.google.android.material.bottomsheet.BottomSheetBehavior<View> =
            com.google.android.material.bottomsheet.BottomSheetBehavior.from(view)

        /**
         * Same lookup as bottomSheetBehaviorOf.
         */
        @JvmStatic
        fun bottomSheetBehavior(view: View): com.google.android.material.bottomsheet.BottomSheetBehavior<View> =
            com.google.android.material.bottomsheet.BottomSheetBehavior.from(view)

        /**
         * Returns Nothing, so it can end an expression, as in `value ?: fail("missing")`.
         */
        @JvmStatic
        fun fail(message: String): Nothing = throw IllegalStateException(message)

        @JvmStatic
        @JvmName("subscribeObservableOf")
        fun <T : Any> subscribeObservable(observable: Observable<T>, onNext: (T) -> Any?): Disposable {
            // Items arrive on the main thread; errors go to RxJavaPlugins.onError.
            return observable.observeOn(AndroidSchedulers.mainThread()).subscribe { onNext(it) }
        }

        /**
         * Both callbacks run on the main thread, and their return values are ignored.
         */
        @JvmStatic
        @JvmName("subscribeObservableWithErrorOf")
        fun <T : Any> subscribeObservableWithError(
            observable: Observable<T>,
            onNext: (T) -> Any?,
            onError: (Throwable) -> Any?): Disposable {
            return observable.observeOn(AndroidSchedulers.mainThread()).subscribe({ onNext(it) }, { onError(it) })
        }

        /**
         * Same delivery as subscribeObservableWithErrorOf.
         */
        @JvmStatic
        fun <T : Any> subscribeObservableOnUi(
            observable: Observable<T>,
            onNext: (T) -> Any?,
            onError: (Throwable) -> Any?): Disposable = subscribeObservableWithError(observable, onNext, onError)

        /** Subscribes to [completable], ignoring its completion and its error. */
        @JvmStatic
        fun subscribeSafely(completable: Completable): Disposable = subscribeQuietly(completable)

        @JvmStatic
        fun <T : Any> subscribeSafely(observable: Observable<T>, onNext: (T) -> Any?): Disposable {
            // Main-thread delivery; an error is logged and ends the subscription instead of
            // crashing the app.
            return observable.observeOn(AndroidSchedulers.mainThread()).subscribe(
                { onNext(it) },
                { timber.log.Timber.e(it) }
            )
        }

        /**
         * Logs errors instead of passing them on.
         */
        @JvmStatic
        fun <T : Any> subscribeNoEmission(observable: Observable<T>, onNext: (T) -> Any?): Disposable =
            subscribeSafely(observable, onNext)

        /**
         * Logs errors instead of passing them on.
         */
        @JvmStatic
        fun <T : Any> subscribe(observable: Observable<T>, onNext: (T) -> Any?): Disposable =
            subscribeSafely(observable, onNext)

        /**
         * With no onError, errors are only logged; with one, it receives them on the main thread.
         */
        @JvmStatic
        fun <T : Any> subscribeBy(
            observable: Observable<T>,
            onNext: (T) -> Any?,
            onError: ((Throwable) -> Any?)? = null): Disposable {
            if (onError == null) {
                return subscribeSafely(observable, onNext)
            }
            return subscribeObservableWithError(observable, onNext, onError)
        }

        /**
         * Items and the error are delivered on the main thread.
         */
        @JvmStatic
        fun <T : Any> subscribeWith(observable: Observable<T>, onNext: (T) -> Any?, onError: Consumer<in Throwable>): Disposable {
            return observable.observeOn(AndroidSchedulers.mainThread()).subscribe({ onNext(it) }, onError)
        }

        /**
         * Completion runs on the main thread; with no error callback, errors go to RxJava's global
         * handler.
         */
        @JvmStatic
        @JvmName("subscribeCompletableOf")
        fun subscribeCompletable(completable: Completable, onComplete: () -> Any?): Disposable {
            return completable.observeOn(AndroidSchedulers.mainThread()).subscribe { onComplete() }
        }

        /**
         * Forwards only the view and URL to app.util3.AppUtils.loadImageIntoView.
         */
        @JvmStatic
        fun loadImageIntoView(view: android.widget.ImageView, imageUrl: String?) {
            app.util3.AppUtils.loadImageIntoView(view, imageUrl)
        }

        /** Loads the URL at specifiedSize px square (when given), with placeholder and fallback drawables. */
        @JvmStatic
        fun loadImage(
            view: android.widget.ImageView,
            imageUrl: String?,
            placeholder: Drawable? = null,
            fallback: Drawable? = null,
            specifiedSize: Int? = null,
        ) {
            // specifiedSize is passed twice, as both width and height; a null leaves both null.
            app.util3.AppUtils.loadImageIntoView(
                view, imageUrl, false, false, placeholder, null, fallback, null, null, specifiedSize, specifiedSize
            )
        }

        /**
         * Opens the URL as account.support.UrlAndDateUtils.openUrl does (a PDF in the app's PDF
         * viewer; otherwise an app that handles the link, a Custom Tab, or whichever app handles it).
         */
        @JvmStatic
        fun openUrl(context: Context, url: String, inApp: Boolean) = account.support.UrlAndDateUtils.openUrl(context, url, inApp)

        /**
         * No observeOn, so the logging runs on whatever thread the completable finishes on.
         */
        @JvmStatic
        fun subscribeQuietly(completable: Completable): Disposable {
            // Completion needs no callback; an error is only logged.
            return completable.subscribe({ }, { timber.log.Timber.e(it) })
        }
    }

    // Implemented by each concrete subclass; the companion helpers above use no instance state.
    abstract fun isActive(): Boolean

    abstract fun setPrimaryFlag(enabled: Boolean)

    abstract fun setSecondaryFlag(enabled: Boolean)
}
