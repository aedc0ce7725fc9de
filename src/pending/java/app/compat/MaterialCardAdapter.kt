/*
 * Supports MaterialCardView through the CardView background handling, while adding no rects of its
 * own in collectRects.
 */
package app.compat

import android.view.View
import app.lookup.ClassLookup
import app.wireframe.RenderItem

internal class MaterialCardAdapter : CardViewAdapter() {
    /**
     * The class is resolved by name, so the material library is not needed at compile time.
     */
    override val viewClass: Class<*>? = ClassLookup["com.google.android.material.card.MaterialCardView"]

    override fun collectRects(view: View, rects: ArrayList<RenderItem>) {
        return
    }

}
