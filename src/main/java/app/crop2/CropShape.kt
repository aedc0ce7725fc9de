package app.crop2

import android.os.Parcel
import android.os.Parcelable

/**
 * The shape to crop the image to.
 */
enum class CropShape : Parcelable {
  CIRCLE,

  /** Crops to a rectangle. */
  RECTANGLE;
  override fun describeContents() = 0

  /**
   * Writes only the constant name, so the reader must resolve that name back to a constant.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
  }

  companion object {
    @JvmField val CREATOR = CropParcelCreator(0) as Parcelable.Creator<CropShape>
  }
}
