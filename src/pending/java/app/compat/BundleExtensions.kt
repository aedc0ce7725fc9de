@file:JvmName("BundleExtensions")

package app.compat

import android.os.Bundle
import android.os.Parcelable

/** The parcelable stored under [key] if it is a [clazz], on every API level. */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    app.util.getParcelableCompat(this, key, clazz)
