/*
 * Parcelable with no extra members; implementors still supply the Parcelable methods.
 */
package app.checkout;

import android.os.Parcelable;

public interface ParcelableModel extends Parcelable {
}
