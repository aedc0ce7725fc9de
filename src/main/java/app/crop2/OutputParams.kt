package app.crop2

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** The metadata for the output file of a cropped image. */
class OutputParams(
  /** The Uri for the output file. */
  val outputUri: Uri,
  /** The width for the final bitmap result image. */
  val width: Int,
  /** The height for the final bitmap result image. */
  val height: Int,
  /** The file compression format for the output file */
  val compressFormat: Bitmap.CompressFormat,
  /** The compression quality for the output file. */
  val compressQuality: Int
) : Parcelable {

  override fun describeContents() = 0
  /**
   * Writes the fields in a fixed order: Uri, width, height, format name, quality. Whatever reads
   * this parcel must read the fields back in exactly this order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(outputUri, flags)
    dest.writeInt(width)
    dest.writeInt(height)
    // The format is stored as its enum constant name, so reading it needs a name-to-constant
    // lookup.
    dest.writeString(compressFormat.name)
    dest.writeInt(compressQuality)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OutputParams) return false
    if (outputUri != other.outputUri) return false
    if (width != other.width) return false
    if (height != other.height) return false
    if (compressFormat != other.compressFormat) return false
    if (compressQuality != other.compressQuality) return false
    return true
  }

  /**
   * Uses the same five fields that equals compares, combined with the usual 31 multiplier, so
   * equal objects always get equal hashes.
   */
  override fun hashCode(): Int {
    var result = outputUri.hashCode()
    result = 31 * result + width
    result = 31 * result + height
    result = 31 * result + compressFormat.hashCode()
    result = 31 * result + compressQuality
    return result
  }

  override fun toString(): String {
    return "OutputParams(outputUri=$outputUri, width=$width, height=$height, compressFormat=$compressFormat, compressQuality=$compressQuality)"
  }

  companion object {
    @JvmField val CREATOR = CropParcelCreator(29) as Parcelable.Creator<OutputParams>
  }
}
