package app.preorder

import app.nonce.UuidNonceProvider
import ordering.OrderOption
import java.util.ArrayList
import java.util.Date

/**
 * Open for subclassing. Every field except nonce and originalLocalBasket may be null.
 */
open class PreOrderBasket(
    val orderType: OrderOption?,
    val locationId: String?,
    val items: ArrayList<*>?,
    val note: String?,
    val reference: String?,
    val slotStart: Date?,
    val slotEnd: Date?,
    val nonce: UuidNonceProvider,
    val originalLocalBasket: List<*>
)
