package variantpicker

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import app.analytics.ConfigDataManager
import app.checkout3.CurrencyFormatter
import app.ui.theme.ViewColorizer
import com.elnono.base.ui.custom_views.PepperTextView
import menu.product.CustomisableProduct

/**
 * One variant of a product in ProductVariantPickerContainer: the variant's title on the start side
 * and its price on the end side. The selected variant is shown in bold and the accent colour; a
 * tap hands the variant to [onVariantClick].
 */
class ProductVariantView(context: Context) : LinearLayout(context) {

    private val titleView = PepperTextView(context)
    private val priceView = PepperTextView(context).apply { gravity = Gravity.END }

    var uiDecorator: ViewColorizer? = null
        set(value) {
            field = value
            render()
        }

    /** Formats the price in the venue's currency; without it no price is shown. */
    var configDataManager: ConfigDataManager? = null
        set(value) {
            field = value
            render()
        }

    var variant: CustomisableProduct? = null
        set(value) {
            field = value
            render()
        }

    var variantSelected: Boolean = false
        set(value) {
            field = value
            render()
        }

    /** Whether the picker shows every variant; the collapsed picker shows only the selected one. */
    var expanded: Boolean = false

    var onVariantClick: ((CustomisableProduct) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        setPadding(0, padding, 0, padding)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(priceView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
        // The click reads variant and onVariantClick when it happens, so later assignments count.
        setOnClickListener { variant?.let { onVariantClick?.invoke(it) } }
    }

    private fun render() {
        val product = variant
        titleView.text = product?.title
        val price = product?.basePrice
        val config = configDataManager
        priceView.text = if (price != null && config != null) CurrencyFormatter.format(price, config) else null
        val style = if (variantSelected) Typeface.BOLD else Typeface.NORMAL
        titleView.setTypeface(null, style)
        priceView.setTypeface(null, style)
        val decorator = uiDecorator ?: return
        if (variantSelected) {
            decorator.applyTextAccentColors(titleView)
            decorator.applyTextAccentColors(priceView)
        } else {
            decorator.applyTextViewColors(titleView)
            decorator.applyTextViewColors(priceView)
        }
    }
}
