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
    }
}
