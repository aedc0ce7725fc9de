package app.home

import app.logging.ErrorLogger
import com.dorvono.peppersdk.model.menu.TagCategory
import com.dorvono.peppersdk.model.order.OrderV4Adjustment

// The model and logger members under the names the home actions (MainActivityActions) read them
// by.

/** An award adjustment's text. */
internal val OrderV4Adjustment.title: String get() = description

/** An adjustment's unit value before its charges. */
internal val OrderV4Adjustment.amount: Double get() = value

/** The tax to add to [amount]. */
internal val OrderV4Adjustment.tax: Double get() = taxToAdd

/** The adjustment's charges (the "charges" field). */
internal val OrderV4Adjustment.extraAmount: Double get() = chargeDiscount

/** The tax to add to the charges (the "chargesTaxToAdd" field). */
internal val OrderV4Adjustment.extraTax: Double get() = chargeDiscountTaxToAdd

/** Whether the menu's filter sheet offers this tag category. */
internal val TagCategory.filterable: Boolean get() = isFilter

/** The app's error logger itself, for callers that reach it through an instance. */
internal val ErrorLogger.instance: ErrorLogger get() = ErrorLogger
