package app.checkout

/**
 * Data class for any additional notes on an order
 * @property title title of the note
 * @property description description of the order note
 * @property content optional text shown in the note
 *
 * @see [OrderNoteAdapter]
 */
data class CheckoutOrderNote(
    val title: String,
    val description: String,
    val content: String? = null
)
