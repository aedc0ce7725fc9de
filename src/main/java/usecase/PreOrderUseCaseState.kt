package usecase

import android.os.Parcel
import android.os.Parcelable
import app.basket2.TimeSlot
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import ordering.OrderOption

/**
 * What the pre-order journey (PreOrderUseCase) must get back when Android recreates its activity:
 * PreOrderOC2Presenter.saveState writes one under "PreOrderUseCase:state" and
 * PreOrderOC2Activity.onCreate reads it back into the use case. The basket lines travel beside it
 * ("PreOrderLocalBasketManager:basketItems"), the screen back stack under its own key.
 *
 * The constructor takes the names the saving side uses; the restoring side reads the same values
 * under its own names ([mode], [tableId], [deliveryTime], [startedAt]).
 */
class PreOrderUseCaseState(
    /** The venue the journey orders from. */
    val location: Location,
    /** How the guest orders (pre-order, to table, ...). */
    val orderOption: OrderOption,
    /** The chosen time slot, or null before one was picked. */
    val timeSlotId: TimeSlot? = null,
    /** The table the order goes to (order to table), or null. */
    val tableNumber: String? = null,
    /** Where a delivered order goes, or null. */
    val deliveryLocation: String? = null,
    /** The open order the basket is added to (send to table), or null. */
    val orderId: String? = null,
    /** The time slots the location offered when the state was saved. */
    val timeSlotOptions: List<TimeSlot> = emptyList(),
    /** Gift card numbers offered as suggestions at checkout. */
    val giftCardSuggestions: List<String> = emptyList(),
    /** The gift card applied to the order, or null. */
    val giftCardResponse: GiftCardDataResponse? = null,
    /** When the ordering session started (epoch ms): the 30-minute session runs from here. */
    val sessionStartTime: Long = System.currentTimeMillis()
) : Parcelable {

    /** The restoring side's name for [orderOption]. */
    val mode: OrderOption get() = orderOption

    /** The restoring side's name for [tableNumber]. */
    val tableId: String? get() = tableNumber

    /** The restoring side's name for [timeSlotId]. */
    val deliveryTime: TimeSlot? get() = timeSlotId

    /** The restoring side's name for [sessionStartTime]. */
    val startedAt: Long get() = sessionStartTime

    override fun describeContents(): Int = 0

    // Order: location, option, slot, table, delivery location, order id, slot options,
    // suggestions, gift card, start time. CREATOR reads them back in the same order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(location)
        dest.writeString(orderOption.name)
        dest.writeParcelable(timeSlotId, flags)
        dest.writeString(tableNumber)
        dest.writeString(deliveryLocation)
        dest.writeString(orderId)
        dest.writeTypedList(timeSlotOptions)
        dest.writeStringList(giftCardSuggestions)
        dest.writeSerializable(giftCardResponse)
        dest.writeLong(sessionStartTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreOrderUseCaseState> = object : Parcelable.Creator<PreOrderUseCaseState> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel): PreOrderUseCaseState {
                val loader = PreOrderUseCaseState::class.java.classLoader
                return PreOrderUseCaseState(
                    location = source.readSerializable() as Location,
                    orderOption = OrderOption.valueOf(source.readString()!!),
                    timeSlotId = source.readParcelable(loader),
                    tableNumber = source.readString(),
                    deliveryLocation = source.readString(),
                    orderId = source.readString(),
                    timeSlotOptions = source.createTypedArrayList(TimeSlot.CREATOR) ?: emptyList(),
                    giftCardSuggestions = source.createStringArrayList() ?: emptyList(),
                    giftCardResponse = source.readSerializable() as GiftCardDataResponse?,
                    sessionStartTime = source.readLong()
                )
            }

            override fun newArray(size: Int): Array<PreOrderUseCaseState?> = arrayOfNulls(size)
        }
    }
}
