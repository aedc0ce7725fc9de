package push

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a push message leads: a [uri] handled by the app's deep-link handler, or else the menu item
 * [id] looked up in the menu.
 */
class DeepLink(val uri: String?, val id: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<DeepLink> {
        override fun createFromParcel(source: Parcel): DeepLink =
            DeepLink(source.readString(), source.readString().orEmpty())

        override fun newArray(size: Int): Array<DeepLink?> = arrayOfNulls(size)
    }
}
