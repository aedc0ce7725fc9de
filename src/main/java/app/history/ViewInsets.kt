package app.history

import android.view.View
import app.checkout3.WindowUtils

/**
 * Keeps the view clear of the navigation bar: its bottom padding grows by the bottom window inset,
 * with every option of WindowUtils.applyBottomPadding at its default (flags 31, as the vouchers
 * screen passes them).
 */
fun View.applyBottomPadding() = WindowUtils.applyBottomPadding(this, 0, 31)
