/*
 * Wraps one Activity so it can be passed around as a value.
 */
package app.checkin

import android.app.Activity

class ActivityHolder(
    val activity: Activity
)
