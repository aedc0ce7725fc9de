package app.credential.secondary

import app.R
import app.dranolio.DranoLioFragment

/**
 * The title of the join-a-tab (DranoLio) screen, read once through the screen's lazy title: the
 * "settings" string. The app's use of [SwitchedTask]'s kind 2.
 */
class DranoLioTitle(@JvmField val fragment: DranoLioFragment) : () -> String {
    override fun invoke(): String = fragment.getString(R.string.settings)
}
