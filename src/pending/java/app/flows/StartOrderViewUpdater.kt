/*
 * Applies one kind of change to a StartOrderInputDialog each time it is invoked, with kind
 * choosing which. Kinds 0 and 1 push name or phone text into the presenter and clear the other
 * input. Kinds 2 and 3 copy text into the table or check input. Kind 4 sets the title, hints and
 * button text for an order mode, and kind 5 enables or dims the submit button. Any other kind
 * takes a loading flag paired with a bill retrieval mode and shows, hides, animates and focuses
 * parts of the form.
 */
package app.flows

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.ViewGroup

import payment.BillRetrievalMode
import app.response.AppUtils
import com.elnono.tenants.tenantname.R

/**
 * The value given to invoke must fit the kind: a String for 0 to 3, an OrderMode for 4, a Boolean
 * for 5 and a Pair otherwise; a mismatch makes the cast throw.
 */
class StartOrderViewUpdater(val view: StartOrderInputDialog, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        val dialog: StartOrderInputDialog = this.view

        when (this.kind) {
            0 -> {
                val text: String = p0 as String
                dialog.presenter.nameState.value = text
                if (text.isNotEmpty()) { // only one of the two fields may be filled
                    dialog.binding.checkNumberInput.setText(null as String?)
                }

                return Unit
            }

            1 -> {
                val text: String = p0 as String
                dialog.presenter.phoneState.value = text
                if (text.isNotEmpty()) { // only one of the two fields may be filled
                    dialog.binding.tableNumberInput.setText(null as String?)
                }

                return Unit
            }

            2 -> {
                val text: String = p0 as String
                // Text that already matches is left alone, so the cursor stays where it is. New
                // text is written and the cursor placed after its last character, at 3 for "12A".
                if (dialog.binding.tableNumberInput.text.toString() != text) {
                    dialog.binding.tableNumberInput.setText(text)
                    val binding = dialog.binding
                    val position: Int = dialog.binding.tableNumberInput.text?.length ?: 0
                    binding.tableNumberInput.setSelection(position)
                }

                return Unit
            }

            3 -> {
                val text: String = p0 as String
                if (dialog.binding.checkNumberInput.text.toString() != text) {
                    dialog.binding.checkNumberInput.setText(text)
                    val binding = dialog.binding
                    val position: Int = dialog.binding.checkNumberInput.text?.length ?: 0
                    binding.checkNumberInput.setSelection(position)
                }

                return Unit
            }

            4 -> {
                val mode: OrderMode = p0 as OrderMode
                val binding = dialog.binding
                val submitButton = binding.submitButton
                val checkNumberLayout = binding.checkNumberLayout
                val tableNumberLayout = binding.tableNumberLayout
                val titleText = binding.titleText
                // Modes other than CARD and NEW_MEMBER change nothing here.
                when (mode) {
                    OrderMode.CARD -> {
                        titleText.setText(R.string.swipe_card)
                        tableNumberLayout.hint = dialog.getString(R.string.user_first_and_last_name)
                        checkNumberLayout.hint = null
                        submitButton.setText(R.string.start_order)
                    }
                    OrderMode.NEW_MEMBER -> {
                        titleText.setText(R.string.enter_your_order_to_continue)
                        tableNumberLayout.hint = dialog.getString(R.string.user_first_name_instr)
                        checkNumberLayout.hint = dialog.getString(R.string.vendorTableCode_hint)
                        submitButton.setText(R.string.progress)
                    }
                }

                return Unit
            }

            5 -> {
                val enabled: Boolean = p0 as Boolean
                val binding = dialog.binding
                // A disabled button is drawn at 60% opacity as well as made unclickable.
                binding.submitButton.alpha = if (enabled) 1.0f else 0.6f
                dialog.binding.submitButton.isEnabled = enabled
                return Unit
            }

            else -> {
                val pair: Pair<*, *> = p0 as Pair<*, *>
                val isLoading: Boolean = pair.first as Boolean
                val mode: BillRetrievalMode? = pair.second as BillRetrievalMode?
                val focusEmptyField: Boolean
                // After the first state change, layout changes animate over 200 ms, and when
                // loading has ended the empty field is focused 300 ms later. On the first change
                // there is no animation, and focus is given at once after visibility is set.
                if (!dialog.firstStateChange) {
                    // Any running transition is ended first, so the new one starts from the
                    // current layout.
                    TransitionManager.endTransitions(dialog.view?.parent as ViewGroup)
                    TransitionManager.beginDelayedTransition(
                        dialog.view?.parent as ViewGroup,
                        AutoTransition().setDuration(200L)
                    )
                    if (!isLoading) {
                        dialog.binding.rootLayout.postDelayed({
                            StartOrderInputDialog.focusEmptyField(dialog)
                        }, 300L)
                    }

                    focusEmptyField = false
                } else {
                    focusEmptyField = !isLoading
                }

                // A null mode means the retrieval options are not known yet, so the progress view
                // shows and the form hides. (false, TABLE) shows the form with only the table
                // input; (false, BOTH) shows both inputs and the separator.
                AppUtils.setVisible(
                    dialog.binding.progressView,
                    isLoading || mode == null
                )
                AppUtils.setVisible(
                    dialog.binding.formContainer,
                    !isLoading && (mode != null)
                )
                AppUtils.setVisible(
                    dialog.binding.tableNumberLayout,
                    (mode == BillRetrievalMode.TABLE || mode == BillRetrievalMode.BOTH)
                )
                AppUtils.setVisible(
                    dialog.binding.checkNumberLayout,
                    (mode == BillRetrievalMode.CHECK || mode == BillRetrievalMode.BOTH)
                )
                AppUtils.setVisible(
                    dialog.binding.separatorView,
                    (mode == BillRetrievalMode.BOTH)
                )
                // The dialog cannot be dismissed while loading.
                dialog.setCancelable(!isLoading)
                if (focusEmptyField) {
                    StartOrderInputDialog.focusEmptyField(dialog)
                }

                return Unit
            }
        }
    }
}
