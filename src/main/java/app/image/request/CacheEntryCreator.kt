/*
 * Rebuilds CacheEntry objects from a Parcel in the order CacheEntry.writeToParcel wrote them: key,
 * count, then key-value pairs. A LinkedHashMap keeps the pairs in the order they were written.
 */
package app.image.request

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

class CacheEntryCreator : Parcelable.Creator<CacheEntry> {
    override fun createFromParcel(parcel: Parcel): CacheEntry {
        val key = parcel.readString()!!
        val count = parcel.readInt()
        val map = LinkedHashMap<String?, String?>(count)
        for (i in 0 until count) {
            map[parcel.readString()] = parcel.readString()
        }
        @Suppress("UNCHECKED_CAST")
        return CacheEntry(key, map as Map<String, String>)
    }

    override fun newArray(size: Int): Array<CacheEntry?> = arrayOfNulls(size)
}
