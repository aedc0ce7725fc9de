package app.basket2

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import parcel.ParcelCreatorFactory

data class TimeSlot(val start: Calendar, val end: Calendar, val id: Int): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both Calendars go through Java serialization. Order is start, end, then id.
        dest.writeSerializable(start)
        dest.writeSerializable(end)
        dest.writeInt(id)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<TimeSlot> =
            ParcelCreatorFactory(26) as Parcelable.Creator<TimeSlot>

    /**
     * Built once when the class initialises. Start and end both come from the clock at that
     * moment, so the slot spans almost no time.
     */
    @JvmField
    val first =
            TimeSlot(
                    Calendar.getInstance(),
                    Calendar.getInstance(),1
            )

    @JvmField
    val second =
            TimeSlot(
                    Calendar.getInstance(),
                    Calendar.getInstance(),2
            )

    // The marker slots the journey compares by equality. [first] is the pre-order window (its
    // text is the window, see OrderHelper.getSlotTimeText) and [second] is "as soon as possible".
    // The other markers carry ids no real slot has (real slots have id 0).

    /** Order as soon as possible; offered before the timed slots while the location is open. */
    @JvmField
    val ASAP = second

    /** The name the time-slot list uses for [ASAP]. */
    @JvmField
    val NOW = second

    /** The pre-order window without a chosen slot: the only choice when none qualifies. */
    @JvmField
    val DEFAULT = first

    /** No slot chosen: the order is sent without a time and cannot be placed as a pre-order. */
    @JvmField
    val NONE = TimeSlot(Calendar.getInstance(), Calendar.getInstance(), -1)

    /** The location has no time slots at all: placing the pre-order fails. */
    @JvmField
    val NO_SLOTS = TimeSlot(Calendar.getInstance(), Calendar.getInstance(), -2)

    /** The only slots the location has are unavailable: the journey stops with no time slots. */
    @JvmField
    val UNAVAILABLE = TimeSlot(Calendar.getInstance(), Calendar.getInstance(), -3)
    }
}
