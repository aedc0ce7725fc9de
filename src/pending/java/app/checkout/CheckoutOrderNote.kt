package app.checkout

/**
 * One order note row of the checkout (special instructions and the like): its [title], the
 * [description] shown as the entry hint, and the guest's text in [content], null until entered.
 * Built from the location's `app.basket2.OrderNote` settings; tapping the row opens the note
 * dialog with these three values.
 */
data class CheckoutOrderNote(
    val title: String,
    val description: String,
    val content: String?
)
