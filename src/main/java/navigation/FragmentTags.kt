package navigation

import app.base.BaseFragment

/**
 * The tag a screen is committed and put on the back stack under: its screen name, as MvpFragment
 * names it (a screen that declares its own fragmentTag member uses that instead).
 */
val BaseFragment<*, *, *>.fragmentTag: String get() = screenName
