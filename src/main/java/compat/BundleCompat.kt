@file:JvmName("BundleCompatKt")

package compat

import android.os.Bundle
import android.os.Parcelable
import app.util.BundleUtils

// Extension forms of the typed bundle reads (app.util.BundleUtils) under the package some callers
// import.

/** The parcelable stored under [key] if it is a [clazz], on every API level. */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    BundleUtils.getParcelableCompat(this, key, clazz)

/** The list of [clazz] parcelables stored under [key], or null when there is none. */
fun <T : Parcelable> Bundle.getParcelableArrayListCompat(key: String, clazz: Class<T>): ArrayList<T>? =
    BundleUtils.getParcelableArrayListCompat(this, key, clazz)

/** The serializable stored under [key] if it is a [clazz], on every API level. */
fun <T : java.io.Serializable> Bundle.getSerializableCompat(key: String, clazz: Class<T>): T? =
    BundleUtils.getSerializable(this, key, clazz)
