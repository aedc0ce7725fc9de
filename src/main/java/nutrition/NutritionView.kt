package nutrition

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.ui.theme.ViewColorizer
import com.elnono.base.ui.custom_views.PepperTextView
import menu.product.NutritionalGroup
import menu.product.NutritionalValue

/**
 * One nutrition group of a product (ProductNutritionsContainer): the group title, then one
 * [NutritionItemView] per nutrient, each with a divider under it. Rows are rebuilt on every
 * [setUpWithNutritionInformation]; the container decides which rows and dividers show.
 */
class NutritionView(context: Context) : LinearLayout(context) {

    private val titleView = PepperTextView(context).apply {
        setTypeface(typeface, Typeface.BOLD)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }

    /** The rows of the group, in the order of its nutrients. */
    val items = mutableListOf<NutritionItemView>()

    /** Colours the title and every row; rows added later take it too. */
    var uiDecorator: ViewColorizer? = null
        set(value) {
            field = value
            applyDecorator()
        }

    init {
        orientation = VERTICAL
        val padding = dp(8f)
        setPadding(0, padding, 0, padding)
        addView(titleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setUpWithNutritionInformation(group: NutritionalGroup) {
        titleView.text = group.title
        items.forEach { removeView(it) }
        items.clear()
        group.nutrients.forEach { value ->
            val row = NutritionItemView(context)
            row.setUp(value)
            addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            items.add(row)
        }
        applyDecorator()
    }

    private fun applyDecorator() {
        val decorator = uiDecorator ?: return
        decorator.styleTitle(titleView)
        items.forEach { it.applyDecorator(decorator) }
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}

/**
 * One nutrient: its name on the start side, its value on the end side and a thin divider below.
 */
class NutritionItemView(context: Context) : LinearLayout(context) {

    /** The nutrient shown; null until [setUp]. */
    var nutritionalValue: NutritionalValue? = null
        private set

    private val nameView = PepperTextView(context)
    private val valueView = PepperTextView(context).apply { gravity = Gravity.END }
    private val divider = View(context)

    init {
        orientation = VERTICAL
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        row.setPadding(0, padding, 0, padding)
        row.addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(valueView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
        addView(divider, LayoutParams.MATCH_PARENT, maxOf(dividerHeight, 1))
    }

    fun setUp(value: NutritionalValue) {
        nutritionalValue = value
        nameView.text = value.nutrient
        valueView.text = value.value
        // Flagged nutrients (the calories) stand out in bold.
        val style = if (value.isFlagged == true) Typeface.BOLD else Typeface.NORMAL
        nameView.setTypeface(null, style)
        valueView.setTypeface(null, style)
    }

    fun setDividerVisibility(visible: Boolean) {
        divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun applyDecorator(decorator: ViewColorizer) {
        decorator.styleText(nameView)
        decorator.styleText(valueView)
        divider.setBackgroundColor(decorator.strokeColor)
    }
}
