/*
 * A single-line numeric field that shows a money amount in the default locale's currency format
 * with exactly two decimals. setMoneyAmount clamps the value, stores it, notifies
 * moneyChangeListener when the value changes and rewrites the text. The key listener, text watcher
 * and editor action listener attached in init each receive this view. The currency comes from an
 * XML code or the setters and takes effect at the next formatting.
 */
package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import app.injection.Styleables
import app.ui2.EditorActionListener
import app.ui2.MoneyEditTextKeyListener
import app.debug.FieldTextWatcher
import app.response.AppUtils

class MoneyEditText(
        context: Context,
        attrs: AttributeSet?
) : TextInputEditText(context, attrs) {
    private val currencyFormatter: NumberFormat =
            NumberFormat.getCurrencyInstance(Locale.getDefault())
    /**
     * Null until the first setMoneyAmount call; getMoneyAmount reads null as 0.0.
     */
    private var amountValue: Double? = null
    var moneyChangeListener: ((Double) -> Unit)? = null
    /** Run when the keyboard's done action is pressed (EditorActionListener, MoneyEditTextKeyListener). */
    @JvmField var onDoneClick: (() -> Unit)? = null

    fun getMoneyAmount(): Double {
        return amountValue ?: 0.toDouble()
    }

    init {
        val keyListener = MoneyEditTextKeyListener(this)
        val editorActionListener = EditorActionListener(0, this)
        val textWatcher = FieldTextWatcher(2, this)

        // The cursor, text selection and long-press are turned off, so the user cannot place a
        // caret in the formatted text or select it.
        isCursorVisible = false
        setTextIsSelectable(false)
        setSelectAllOnFocus(false)
        isLongClickable = false

        currencyFormatter.minimumFractionDigits = 2

        currencyFormatter.maximumFractionDigits = 2

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, Styleables.MoneyEditText)

            a?.let {
                if (a.hasValue(0)) {
                    // Currency.getInstance throws IllegalArgumentException for an unknown ISO 4217
                    // code.
                    val currency = a.getString(0)!!

                    setCurrencyFromCode(currency)
                }

                a.recycle()
            }
        }

        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        setSingleLine()
        maxLines = 1
        setOnKeyListener(keyListener)
        addTextChangedListener(textWatcher)
        setOnEditorActionListener(editorActionListener)
    }

    fun setCurrency(currency: Currency) {
        // Only the formatter changes; the text on screen keeps the old currency until
        // setMoneyAmount runs again.
        currencyFormatter.currency = currency
    }

    fun setCurrencyFromCode(currencyCode: String) {
        currencyFormatter.currency = Currency.getInstance(currencyCode)
    }

    fun setMoneyAmount(value: Double?) {
        val amount = if (value == null) {
            0.toDouble()
        } else {
            // For example, 12345.0 becomes 9999.99, -5.0 becomes 0.0, and null becomes 0.0.
            min(9999.99, max(0.00, value))
        }

        // The listener fires on the first set or when the value changes, but the text is rewritten
        // either way.
        if ((amountValue == null) or (amountValue != amount)) {
            amountValue = amount

            moneyChangeListener?.invoke(amount)
        }
        val currencyString = currencyFormatter.format(amount)

        setText(currencyString)
    }

    fun setOnDoneClickCallback(fn: (() -> Unit)?) {
        onDoneClick = fn
    }

    // The screens read and set the amount, currency and done action as properties.
    var moneyAmount: Double
        /**
         * These accessors need other JVM names because getMoneyAmount and setMoneyAmount above
         * already have those signatures.
         */
        @JvmName("moneyAmountValue") get() = getMoneyAmount()
        @JvmName("moneyAmountValue") set(value) = setMoneyAmount(value)

    var currency: Currency
        get() = currencyFormatter.currency
        /**
         * Renamed because setCurrency(Currency) already exists.
         */
        @JvmName("currencyValue") set(value) {
            currencyFormatter.currency = value
        }

    var onDoneClickCallback: (() -> Unit)?
        get() = onDoneClick
        /**
         * Renamed because setOnDoneClickCallback already exists.
         */
        @JvmName("onDoneClickCallbackValue") set(value) {
            onDoneClick = value
        }

    /** Focuses the field and opens the keyboard for it. */
    fun requestEditFocus() {
        requestFocus()
        AppUtils.showKeyboard(this)
    }

    companion object {
        private const val ZERO = 0
    }
}
