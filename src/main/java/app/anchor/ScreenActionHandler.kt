/*
 * Turns one callback result into a screen action chosen by the fixed kind number. Kind 0 shows a
 * busy state, 1 restarts the screen on a true result, 2 reacts to a checkout state, and any other
 * kind logs the result. The expected result type follows from kind: anything for 0, Boolean for 1,
 * CheckoutState for 2 and Throwable otherwise. A result of another type fails its cast.
 */
package app.anchor

import app.R
import app.base.BaseFragment
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.maps.DialogFactory
import app.response.AppUtils
import logging.ErrorLogger

class ScreenActionHandler(val screen: AnchorFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (kind) {
            // Kind 0 ignores the result; it hides the primary button and shows the progress bar,
            // and skips either one that is null.
            0 -> {
                screen.primaryButton?.let { button ->
                    AppUtils.setVisibleOrGone(button, false)
                }
                screen.progressBar?.let { progressBar ->
                    AppUtils.setVisibleOrGone(progressBar, true)
                }
            }

            1 -> {
                // A false result does nothing.
                if (result as Boolean) {
                    val navigation = screen.navigationCallback
                    // A fresh instance with no arguments takes the place of the current screen
                    // once the back stack is emptied.
                    val anchorFragment = AnchorFragment()
                    anchorFragment.arguments = null
                    val fragmentNavigator = navigation.fragmentNavigator
                    val fragmentManager = fragmentNavigator.fragmentManager
                    val backStackEntryCount = fragmentManager.backStackEntryCount
                    // clear the whole back stack before showing the new screen
                    for (index in 0 until backStackEntryCount) {
                        fragmentManager.popBackStack()
                    }
                    fragmentNavigator.showFragment(anchorFragment, false)
                }
            }

            2 -> {
                // The when below has no else, so a checkout state of any other type is ignored.
                val state = result as CheckoutState
                when (state) {
                    is VoucherSuccessState -> {
                        val customDialog: CustomDialogFragment = DialogFactory.createDialog(
                            DialogType.DIALOG_VOUCHER_SUCCESS,
                            null,
                            null,
                            null
                        )
                        // If show throws IllegalStateException, as can happen after the fragment's
                        // state is saved, the error is swallowed and no dialog appears.
                        try {
                            customDialog.show(
                                screen.childFragmentManager,
                                "dialog"
                            )
                        } catch (illegalStateException: IllegalStateException) {
                        }
                    }

                    is ErrorState -> {
                        // Falls back to the general error string when the throwable has no
                        // message.
                        val message: String = state.error.message
                            ?: screen.resourceManager.getString(R.string.error_general)
                        screen.showDialog(message)
                    }

                    is ToModuleItemState -> {
                        // A null action from the factory means nothing runs.
                        screen.ctaListenerFactory.createItemAction(state.moduleItem)?.invoke()
                    }
                }
            }

            else -> {
                // Any kind other than 0, 1 or 2 treats the result as a Throwable and logs it with
                // the screen's tag.
                ErrorLogger.log(result as Throwable, screen.fragmentTag)
            }
        }
    }
}
