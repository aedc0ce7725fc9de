package app.parcelable

/**
 * Base of the Play-services style parcelables in app.pendingintent: Play services'
 * AbstractSafeParcelable (describeContents is 0; subclasses write a SafeParcel header block).
 */
typealias ParcelableBase = com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
