package app.compat

import android.os.Bundle
import android.os.Parcelable

/** Typed parcelable reads that work on every API level (the typed getter exists from API 33). */
object BundleUtils {

    @JvmStatic
    fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
        app.util.getParcelableCompat(bundle, key, clazz)

    @JvmStatic
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, clazz: Class<T>): T? =
        app.util.getParcelableCompat(bundle, key, clazz)
}
