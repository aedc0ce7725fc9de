/*
 * Matches TabLayout's nested SlidingTabIndicator class, looked up by name, as a LinearLayoutClass
 * handler with an extra step after the inherited decoration collection.
 */
package app.compat

import android.view.View
import android.view.ViewGroup
import model.ItemInfo

class SlidingTabIndicatorHandler : LinearLayoutClass() {

    override fun getViewClass() = viewClass

    override fun collectDecorationsAfter(view: View, utils: ArrayList<ItemInfo>) {
        // Inherited decorations are collected first, so anything added afterwards follows them in
        // utils.
        super.collectDecorationsAfter(view, utils)
        if (view !is ViewGroup) return
        val viewGroup = view
        try {
            viewGroup.parent
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val viewClass = try {
        // The $ is escaped because Class.forName names nested classes Outer$Inner, and Kotlin
        // would otherwise read it as a template.
        Class.forName("com.google.android.material.tabs.TabLayout\$SlidingTabIndicator")
    } catch (e: Exception) {
        null
    }
}
