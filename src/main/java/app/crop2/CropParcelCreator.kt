package app.crop2

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat

/**
 * The parcel creators of the crop request types; kind picks the type: 0 [CropShape], 28
 * [ImageCropRequest], 29 [OutputParams]. Each reads the fields back in the order its
 * writeToParcel wrote them.
 */
class CropParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // The shape is written as its constant name.
        0 -> CropShape.valueOf(parcel.readString()!!)
        28 -> ImageCropRequest(
            ParcelCompat.readParcelable(parcel, Uri::class.java.classLoader, Uri::class.java)!!,
            parcel.readFloat(),
            CropShape.CREATOR.createFromParcel(parcel),
            OutputParams.CREATOR.createFromParcel(parcel)
        )
        else -> OutputParams(
            ParcelCompat.readParcelable(parcel, Uri::class.java.classLoader, Uri::class.java)!!,
            parcel.readInt(),
            parcel.readInt(),
            Bitmap.CompressFormat.valueOf(parcel.readString()!!),
            parcel.readInt()
        )
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 -> arrayOfNulls<CropShape>(size)
        28 -> arrayOfNulls<ImageCropRequest>(size)
        else -> arrayOfNulls<OutputParams>(size)
    } as Array<Any?>
}
