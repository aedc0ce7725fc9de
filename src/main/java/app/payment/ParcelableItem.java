/*
 * Marker type for Parcelable items; it declares no members of its own.
 */
package app.payment;

import android.os.Parcelable;

public interface ParcelableItem extends Parcelable {
}
