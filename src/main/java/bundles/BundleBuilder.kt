package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

/** Builds argument bundles. */
object BundleBuilder {

    /** A bundle of the given key/value pairs (androidx.core's bundleOf). */
    @JvmStatic
    fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
