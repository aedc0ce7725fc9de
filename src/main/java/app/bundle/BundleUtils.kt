@file:JvmName("BundleReads")

package app.bundle

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

// The typed bundle reads under the package some callers import; they are app.util's.

typealias BundleUtils = app.util.BundleUtils

/** The serializable stored under [key] if it is a [clazz], on every API level. */
fun <T : Serializable> Bundle.getSerializableCompat(key: String, clazz: Class<T>): T? =
    app.util.BundleUtils.getSerializable(this, key, clazz)

/** The parcelable stored under [key] if it is a [clazz], on every API level; null otherwise. */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    app.util.BundleUtils.getParcelableCompat(this, key, clazz)

/** The same read, under the name callers use for an optional argument. */
fun <T : Parcelable> Bundle.getParcelableOrNull(key: String, clazz: Class<T>): T? =
    app.util.BundleUtils.getParcelableCompat(this, key, clazz)

/** A bundle of the given key/value pairs (androidx.core's bundleOf). */
fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
