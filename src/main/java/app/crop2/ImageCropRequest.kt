/*
 * Holds the inputs for one crop: the source image, aspect ratio, shape and output settings. It can
 * be written to a Parcel. equals and hashCode cover all four values. writeToParcel writes them in
 * a fixed order, which the creator has to read back in that same order.
 */
package app.crop2

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** Request data for an image cropping operation. */
class ImageCropRequest(
  /**
   * The input image to read for cropping.
   */
  val inputUri: Uri,
  /**
   * The aspect ratio for the cropping process.
   */
  val aspect: Float,
  val shape: CropShape,
  val outputParams: OutputParams
) : Parcelable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImageCropRequest) return false
    if (inputUri != other.inputUri) return false
    // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps it
    // consistent with aspect.hashCode().
    if (java.lang.Float.compare(aspect, other.aspect) != 0) return false
    if (shape != other.shape) return false
    if (outputParams != other.outputParams) return false
    return true
  }

  override fun hashCode(): Int {
    var result = inputUri.hashCode()
    result = 31 * result + aspect.hashCode()
    result = 31 * result + shape.hashCode()
    result = 31 * result + outputParams.hashCode()
    return result
  }

  override fun toString(): String {
    return "ImageCropRequest(inputUri=$inputUri, aspect=$aspect, shape=$shape, outputParams=$outputParams)"
  }

  override fun describeContents() = 0
  /**
   * The input uri and aspect are written here, and shape and outputParams then append their own
   * fields.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(inputUri, flags)
    dest.writeFloat(aspect)
    shape.writeToParcel(dest, flags)
    outputParams.writeToParcel(dest, flags)
  }

  companion object {
    @JvmField val CREATOR = CropParcelCreator(28) as Parcelable.Creator<ImageCropRequest>
  }
}
