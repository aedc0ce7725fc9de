package app.credential.secondary

import app.R
import app.fragment2.PreferencesFragment

/**
 * The title of the preferences screen, read once through the screen's lazy title: the empty
 * string, so the toolbar shows no title over it. The app's use of [SwitchedTask]'s kind 28.
 */
class PreferencesTitle(@JvmField val fragment: PreferencesFragment) : () -> String {
    override fun invoke(): String = fragment.getString(R.string.empty)
}
