package app.navigation

import navigation.AppNavigator

/** The account screen's sheet destinations, opened through the activity's [AppNavigator]. */
object Navigator {
    /** The payments section of the account screen: the saved payment method screen. */
    @JvmStatic
    fun openSheet(navigator: AppNavigator) = navigator.openPaymentMethods()
}
