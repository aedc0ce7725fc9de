@file:JvmName("BundleReads")

package app.bundle

import android.os.Bundle
import java.io.Serializable

// The typed bundle reads under the package some callers import; they are app.util's.

typealias BundleUtils = app.util.BundleUtils

/** The serializable stored under [key] if it is a [clazz], on every API level. */
fun <T : Serializable> Bundle.getSerializableCompat(key: String, clazz: Class<T>): T? =
    app.util.BundleUtils.getSerializable(this, key, clazz)
