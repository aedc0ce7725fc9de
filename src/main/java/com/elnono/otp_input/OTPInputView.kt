/*
 * Builds a horizontal row of numeric one-time-code fields whose count comes from an XML attribute
 * or from the count property. Setting count rebuilds every child, wires focus between neighbouring
 * fields, and installs watchers that store each field's text by index. currentData joins those
 * texts in order and reports them to callbackListener. Typing moves focus forward, and deleting in
 * an empty field moves it back. nextStepId links the last field to a view outside the row, while
 * colors, autofill hints and the listener act on whatever fields exist, so they belong after count
 * is set.
 */
package com.elnono.otp_input

import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.children
import app.otp.OtpCallbackListener
import app.otp.OtpKeyListener
import app.otp.OtpStyleable
import app.response.AppUtils
import app.ui.theme.ViewColorizer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

class OTPInputView(
    context: Context,
    private val attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0, 0) {

    /**
     * Maps each field index to its current text; indexes that were never written read as empty in
     * currentData, and the map is cleared on every rebuild.
     */
    private val digitViews = SparseArray<String>(4)
    /**
     * Id of the view that focus leaves to after the last field; null means no such view.
     */
    private var nextFocusId: Int? = null
    private var _digitsCount = 0

    @Suppress("unused")
    var nextStepId: Int?
        get() = nextFocusId
        /**
         * The JvmName keeps this setter from clashing on the JVM with the explicit
         * setNextStepId(Int?) below, and the setter reapplies the focus chain to the existing last
         * field.
         */
        @JvmName("nextStepIdValue") set(value) {
            nextFocusId = value
            updateFocusChain()
        }
    var count: Int
        get() = _digitsCount
        set(value) {
            // A rebuild drops the typed text, colors and autofill hints applied to the old fields,
            // so they must be applied again.
            _digitsCount = value
            removeAllViews()
            digitViews.clear()
            for (index in 0 until value) {
                val isLast = index == value - 1
                // Each child gets this view's attrs, so XML attributes on the row also style every
                // field.
                val layout = TextInputLayout(context, attrs)
                layout.id = View.generateViewId()
                layout.isHintEnabled = false
                layout.isHintAnimationEnabled = false
                layout.isExpandedHintEnabled = false
                layout.gravity = Gravity.CENTER
                val text = TextInputEditText(context, attrs)
                text.inputType = InputType.TYPE_CLASS_NUMBER
                text.setAutofillHints("OTPCode")
                text.isFocusable = true
                text.isFocusableInTouchMode = true
                text.id = View.generateViewId()
                text.maxLines = 1
                text.setSingleLine(true)
                text.gravity = Gravity.CENTER
                text.textAlignment = View.TEXT_ALIGNMENT_CENTER
                layout.addView(text, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                // updateFocusChain later replaces the last field's action depending on whether a
                // next step is set.
                text.imeOptions = if (isLast) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
                // Adds to the existing filters rather than replacing them; with sign and decimal
                // off, only digits pass.
                text.filters = text.filters + DigitsKeyListener.getInstance(Locale.getDefault(), false, false)
                val keyListener = text.keyListener
                // Wraps the default key listener so that deleting in an empty field moves back
                text.keyListener = OtpKeyListener(keyListener) {
                    if (text.text.isNullOrEmpty()) {
                        layout.focusSearch(View.FOCUS_BACKWARD)?.requestFocus()
                    }
                }
                // The focus check keeps text set from code while the field lacks focus, such as
                // the edit-mode preview numbers, from moving focus forward.
                AppUtils.onTextChanged(text) { s ->
                    if (!s.isNullOrEmpty() && text.hasFocus()) {
                        layout.focusSearch(View.FOCUS_FORWARD)?.requestFocus()
                    }
                }
                if (isInEditMode) {
                    layout.editText?.setText((index + 1).toString())
                }
                addView(layout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                // Spacers of 16dp with weight 1 go only between fields, so extra width is spread
                // over the gaps.
                if (!isLast) {
                    val space = Space(context)
                    val width = AppUtils.dpToPx(16f, resources).toInt()
                    addView(space, LayoutParams(width, LayoutParams.WRAP_CONTENT, 1f))
                }
            }
            // Filtering out the Space views makes i match the field index that the watcher below
            // uses as its key in digitViews.
            val layouts = children.filterIsInstance<TextInputLayout>().toList()
            layouts.forEachIndexed { i, view ->
                if (i == 0) {
                    // The row's own down and right focus targets point at the first field, so
                    // focus entering the row lands there.
                    nextFocusDownId = view.id
                    nextFocusRightId = view.id
                }
                // The last field's right, down and forward links are left to updateFocusChain.
                val prev = layouts.getOrNull(i - 1)
                val next = layouts.getOrNull(i + 1)
                if (prev != null) {
                    view.nextFocusLeftId = prev.id
                    view.nextFocusUpId = prev.id
                }
                if (next != null) {
                    view.nextFocusRightId = next.id
                    view.nextFocusForwardId = next.id
                    view.nextFocusDownId = next.id
                }
                // This is a second watcher on the same edit text, next to the one that moves
                // focus.
                AppUtils.onTextChanged(view.editText!!) { s ->
                    digitViews.put(i, s?.toString())
                    // The listener hears every change, and hears of completion once each field
                    // holds its digit.
                    val data = currentData
                    callbackListener?.onValueChanged(data)
                    if (data.length == _digitsCount) callbackListener?.onValueComplete(data)
                }
            }
            updateFocusChain()
        }

    /**
     * For example, with three fields holding "4", "" and "7" this gives "47", whose length 2 is
     * below the count of 3, so no completion is reported.
     */
    val currentData: String
        get() = buildString {
            for (i in 0 until _digitsCount) {
                append(digitViews.get(i).orEmpty())
            }
        }

    var callbackListener: OtpCallbackListener? = null
        /**
         * The JvmName avoids a JVM signature clash with setCallbackListener below.
         */
        @JvmName("callbackListenerValue") set

    // The screens set and style the view through these names.
    fun setNextStepId(id: Int?) {
        nextStepId = id
    }

    fun setCallbackListener(listener: OtpCallbackListener?) {
        callbackListener = listener
    }

    fun applyColors(uiDecorator: ViewColorizer) = applyTo(uiDecorator)

    fun focusInput() = focusFirstEmptyField()

    /**
     * Runs after the property initializers above it, so digitViews exists when the count setter
     * fills it; style index 3 defaults to 0, which means no fields.
     */
    init {
        context.obtainStyledAttributes(attrs, OtpStyleable.inputAttrs).run {
            count = getInt(3, 0)
            recycle()
        }
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        // The layout editor previews four fields, numbered 1 to 4 by the setter.
        if (isInEditMode && count == 0) {
            count = 4
        }
    }

    /**
     *  Use this method to set [AutofillManager] hints to each of the pinView's [TextInputEditText].
     *
     *  @param hintGenerator - A [Function] that returns a set of [String] hints representing a hint
     *  per [TextInputEditText]
     */
    fun setAutofillHints(hintGenerator: (Int) -> Set<String>) {
        // The generator is called with each field's index; a Set makes adding "oneTimeCode" free
        // of duplicates.
        children.filterIsInstance<TextInputLayout>().forEachIndexed { i, layout ->
            var hints = hintGenerator(i)
            if (!hints.contains("oneTimeCode")) {
                hints = hints + "oneTimeCode"
            }
            layout.editText?.setAutofillHints(*hints.toTypedArray())
        }
    }

    /**
     *  Use this method to set [AutofillManager] hints to each of the pinView's [TextInputEditText].
     *
     *  @param autofillHints - A [vararg] of [String] hints
     */
    override fun setAutofillHints(vararg autofillHints: String) {
        // Every field gets the same hint set, and since super is not called, the row itself keeps
        // no hints.
        val hints = autofillHints.toSet()
        val allHints = if (!hints.contains("oneTimeCode")) hints + "oneTimeCode" else hints
        setAutofillHints { allHints }
    }

    fun applyTo(uiDecorator: ViewColorizer) {
        // Only the existing fields are styled; fields created by a later count change need this
        // call again.
        children.filterIsInstance<TextInputLayout>().forEach { igv ->
            uiDecorator.applyInputLayoutColors(igv)
            uiDecorator.applyEditTextColors(igv.editText)
        }
    }

    private fun updateFocusChain() {
        // With no next step the last field shows Done and its focus links are NO_ID; with one set
        // it shows Next and focus goes to that view.
        val nextId = nextFocusId ?: View.NO_ID
        val last = children.filterIsInstance<TextInputLayout>().lastOrNull()
        last?.nextFocusRightId = nextId
        last?.nextFocusDownId = nextId
        last?.nextFocusForwardId = nextId
        last?.editText?.imeOptions = if (nextId == View.NO_ID) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
    }

    /**
     * Shows the keyboard for the first [TextInputEditText] in the view's sequence of children.
     */
    @Suppress("unused")
    fun focusFirstEmptyField() {
        // Takes the first field whether or not it already holds text, and does nothing when count
        // is 0.
        children.filterIsInstance<TextInputLayout>().firstOrNull()?.editText?.let { AppUtils.showKeyboard(it) }
    }
}
