package app.bill.journey

import app.response.AppUtils
import com.dorvono.peppersdk.model.order.OrderUser

class SplittableOrderItem(
    val title: String,
    val subtitle: String?,
    val claimedBy: OrderUser?,
    val paid: Boolean,
    val relatedIds: List<String>,
    val price: Double,
    val inItemIndex: Int,
    val available: Boolean
) {
    /**
     * Selected is left out of equals and hashCode, so toggling it never changes equality or the
     * hash.
     */
    var selected: Boolean = false

    /** Whether this unit is paid already, as the split streams read it. */
    val isPaid: Boolean get() = paid

    /** The unit's title, as the split list shows it. */
    val name: String get() = title

    /** The unit's second line (its modifiers), as the split list shows it. */
    val description: String? get() = subtitle

    /** The guest who claimed this unit, whose avatar the split list shows; null when unclaimed. */
    val user: OrderUser? get() = claimedBy

    /** The item ids this unit covers, as the claim and selection code reads them. */
    val itemIds: List<String> get() = relatedIds

    /** Whether [other] is the same unit as this one wherever it sits in its item (paid units group by it). */
    fun matches(other: SplittableOrderItem): Boolean = equalsIgnoringIndex(other)

    /** This unit with the given fields changed; the selection is not carried over. */
    fun copy(
        title: String = this.title,
        subtitle: String? = this.subtitle,
        claimedBy: OrderUser? = this.claimedBy,
        paid: Boolean = this.paid,
        relatedIds: List<String> = this.relatedIds,
        price: Double = this.price,
        inItemIndex: Int = this.inItemIndex,
        available: Boolean = this.available,
    ): SplittableOrderItem = SplittableOrderItem(title, subtitle, claimedBy, paid, relatedIds, price, inItemIndex, available)

    /**
     * Compares every field except inItemIndex and selected.
     */
    fun equalsIgnoringIndex(other: SplittableOrderItem): Boolean {
        if (title != other.title) {
            return false
        }
        if (subtitle != other.subtitle) {
            return false
        }
        if (claimedBy != other.claimedBy) {
            return false
        }
        if (paid != other.paid) {
            return false
        }
        // The related ids are compared with AppUtils.sameElements rather than list equality.
        if (!AppUtils.sameElements(relatedIds, other.relatedIds)) {
            return false
        }
        return if (price != other.price) {
            false
        } else available == other.available
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as SplittableOrderItem
        if (!equalsIgnoringIndex(other)) {
            return false
        }
        // Full equality also requires the same position within the item.
        return inItemIndex == other.inItemIndex
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + (subtitle?.hashCode() ?: 0)
        result = result * 31 + (claimedBy?.hashCode() ?: 0)
        result = result * 31 + paid.hashCode()
        // Order-independent hash of the related ids
        var idsHash = 0
        for (id in relatedIds) {
            // Summing makes the hash the same for the same ids in any order. For example, a and b
            // hash the same as b and a.
            idsHash += id.hashCode() * 31
        }
        result = result * 31 + idsHash
        result = result * 31 + price.hashCode()
        result = result * 31 + inItemIndex
        result = result * 31 + available.hashCode()
        return result
    }

    override fun toString(): String {
        return "SplittableOrderItem(title=" + title + ", subtitle=" + subtitle + ", claimedBy=" + claimedBy +
            ", paid=" + paid + ", relatedIds=" + relatedIds + ", price=" + price + ", inItemIndex=" +
            inItemIndex + ", available=" + available + ")"
    }
}
