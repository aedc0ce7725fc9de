/*
 * Holds a cache key with string extras and writes them to a Parcel as the key, then the entry
 * count, then alternating key and value strings. CacheEntryCreator reads that layout back.
 */
package app.image.request

import android.os.Parcel
import android.os.Parcelable

class CacheEntry(
    val key: String,
    val extras: Map<String, String>
) : Parcelable {
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(extras.size)
        for ((k, v) in extras) {
            dest.writeString(k)
            dest.writeString(v)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CacheEntry> = CacheEntryCreator()
    }
}
