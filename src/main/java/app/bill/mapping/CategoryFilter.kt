package app.bill.mapping

import android.os.Parcelable

/**
 * A screen of the ordering journey (menu, category groups, search, product details, checkout...)
 * as the journey's navigation stack keeps it: PreOrderNavigator shows each kind, and the stack is
 * saved with the activity's state, so every destination is Parcelable.
 */
interface CategoryFilter : Parcelable
