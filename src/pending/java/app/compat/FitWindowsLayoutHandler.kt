/*
 * Matches FitWindowsLinearLayout at priority 1 on top of LinearLayoutClass, with a null view class
 * if loading fails.
 */
package app.compat

import android.view.View
import androidx.appcompat.widget.FitWindowsLinearLayout

class FitWindowsLayoutHandler : LinearLayoutClass() {

    override fun getViewClass() = viewClass
    override fun getPriority(view: View) = 1

    private val viewClass = try {
        // Touching a static member loads the class inside the try, so a missing class surfaces as
        // NoClassDefFoundError, caught below.
        FitWindowsLinearLayout.a
        FitWindowsLinearLayout::class.java
    } catch (e: Exception) {
        null
    } catch (e: NoClassDefFoundError) {
        null
    }
}
