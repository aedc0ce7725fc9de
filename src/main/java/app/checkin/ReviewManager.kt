/*
 * Builds two lazy values through ReviewManagerProvider by index; ReviewCompleteListener casts the
 * first to the Play review manager.
 */
package app.checkin

import android.content.Context
import app.analytics.ConfigDataManager

class ReviewManager(val context: Context, val configDataManager: ConfigDataManager) {

    val reviewManagerLazy = lazy(ReviewManagerProvider(this, 0))

    val reviewDialogLazy = lazy(ReviewManagerProvider(this, 1))
}
