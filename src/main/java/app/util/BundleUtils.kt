package app.util

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Typed bundle reads that work on every API level (the typed getters exist from API 33). */
object BundleUtils {

    @JvmStatic
    fun <T : Serializable> getSerializable(bundle: Bundle, key: String, clazz: Class<T>): T? {
        if (Build.VERSION.SDK_INT >= 33) {
            return bundle.getSerializable(key, clazz)
        }
        @Suppress("DEPRECATION")
        val value = bundle.getSerializable(key)
        // A value of another class reads as absent rather than failing.
        return if (clazz.isInstance(value)) clazz.cast(value) else null
    }

    @JvmStatic
    fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
        app.util.getParcelableCompat(bundle, key, clazz)

    /** The same as [getParcelableCompat]. */
    @JvmStatic
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, clazz: Class<T>): T? =
        getParcelableCompat(bundle, key, clazz)

    /** The list of [clazz] parcelables stored under [key], or null when there is none. */
    @JvmStatic
    fun <T : Parcelable> getParcelableArrayListCompat(bundle: Bundle, key: String, clazz: Class<T>): ArrayList<T>? {
        if (Build.VERSION.SDK_INT >= 33) {
            return bundle.getParcelableArrayList(key, clazz)
        }
        @Suppress("DEPRECATION")
        val list = bundle.getParcelableArrayList<Parcelable>(key) ?: return null
        // Elements of another class are left out rather than failing the whole read.
        return list.filterIsInstanceTo(ArrayList(list.size), clazz)
    }

    /** The same as [getParcelableArrayListCompat], read as a List. */
    @JvmStatic
    fun <T : Parcelable> getParcelableList(bundle: Bundle, key: String, clazz: Class<T>): List<T>? =
        getParcelableArrayListCompat(bundle, key, clazz)
}

// The same reads under another name callers import.
typealias BundleExtras = BundleUtils
