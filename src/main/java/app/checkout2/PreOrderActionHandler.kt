package app.checkout2

import app.checkout.presenter.CheckoutHandler
import app.checkout.presenter.PreOrderCheckoutFragment
import app.checkout.presenter.PreOrderCheckoutPresenter
import timeslots.showTimeSlotDialog

/**
 * R8 lambda group of the pre-order checkout's screen actions, run with the attached checkout
 * screen (PreOrderCheckoutPresenter.dispatch, from PreOrderAction 0).
 *
 * Kind 7: the chosen time slot was lost while the order was placed. The time-slot picker opens
 * with the journey's slots and the slot chosen so far; a slot picked there goes to the checkout's
 * slot handler (CheckoutHandler kind 0), which applies it and places the order again once the
 * basket has been recalculated.
 */
class PreOrderActionHandler(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        when (kind) {
            7 -> {
                val presenter = target as PreOrderCheckoutPresenter
                val fragment = view as PreOrderCheckoutFragment
                val useCase = presenter.preOrderUseCase
                val onPicked = CheckoutHandler(fragment, 0)
                showTimeSlotDialog(
                    useCase.deliveryTimes.value?.value,
                    useCase.timeSlots.value.orEmpty(),
                    useCase.maxItemPrepTime(),
                    null,
                    null,
                    null,
                    true,
                    null,
                    { picked -> onPicked(picked) },
                ).show(fragment.childFragmentManager, "TimeSlotPickerFragment")
            }
        }
        return Unit
    }
}
