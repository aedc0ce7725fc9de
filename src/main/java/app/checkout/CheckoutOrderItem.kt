package app.checkout

import java.util.UUID

/**
 * Order item shown at checkout.
 * The [id] field is a random unique id that identifies the item
 * regardless of what data is there.
 */
data class CheckoutOrderItem @JvmOverloads constructor(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val subtitle: String?,
    val price: Double,
    val quantity: Int,
    val extra: Any?
)
