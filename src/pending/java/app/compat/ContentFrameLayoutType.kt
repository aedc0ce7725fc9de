package app.compat

import android.view.View
import androidx.appcompat.widget.ContentFrameLayout
import app.skeleton.ViewClipper

/**
 * Handles [ContentFrameLayout]; the class reference is null if it cannot be resolved.
 */
class ContentFrameLayoutType(): ViewClipper() {

    /**
     * Null when the class cannot be resolved, so callers must check before using it.
     */
    private val contentFrameLayoutClass: Class<*>? = try {
        ContentFrameLayout::class.java
    }
    catch (e: Exception) {
        null
    }
    catch (e: NoClassDefFoundError) {
        null
    }

    /**
     * Every view takes exactly one span.
     */
    override fun getSpanSize(view: View): Int = 1

    override fun getContentFrameLayoutClass(): Class<*>? = contentFrameLayoutClass
}
