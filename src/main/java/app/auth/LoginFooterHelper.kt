package app.auth

import androidx.fragment.app.Fragment
import core.NavigationHelper

/**
 * The sign-in form's navigation helper (LoginFragment.footerBinding), made by the fragment
 * component from the fragment and the activity's [NavigationHelper].
 */
class LoginFooterHelper(
    val fragment: Fragment,
    val navigationHelper: NavigationHelper,
)
