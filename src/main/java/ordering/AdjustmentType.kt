package ordering

/**
 * The kind of an order adjustment: what the backend sends in `OrderV4Adjustment.adjustmentType`
 * and what the app sends in `OrderRequestAdjustment.type` (a TIP with its value, a DISCOUNT with
 * the award id and quantity). Charges and discounts are listed in the checkout's price lines.
 */
enum class AdjustmentType {
    /** A tip the guest adds; sent first in a request and only when above zero. */
    TIP,
    /** A discount, such as an applied loyalty award. */
    DISCOUNT,
    /** A charge the venue adds, such as a service charge. */
    CHARGE,
    /** An award adjustment calculated by the backend. */
    AWARD
}
