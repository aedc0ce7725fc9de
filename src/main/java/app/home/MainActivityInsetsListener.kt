/*
 * Fits the home activity's views to the system bars and, as an Rx Action, stops the refresh
 * spinner. The app bar container gets top padding equal to the status bar height, and the refresh
 * indicator's resting offset moves down by the same amount. Both handlers go through
 * activity.binding, so it must be set first.
 */
package app.home

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.elnono.tenants.tenantname.features.main.MainActivity
import io.reactivex.functions.Action

class MainActivityInsetsListener(
    val activity: MainActivity
) : OnApplyWindowInsetsListener, Action {

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val container = activity.binding.appBar.container
        container.updatePadding(top = statusBar.top)

        // Moves the refresh indicator below the status bar
        activity.binding.refreshLayout.apply {
            // The end offset is the circle diameter plus the status bar inset. For example, a 40px
            // circle under a 24px bar rests 64px from the top. The start offset stays as it was.
            setProgressViewOffset(
                true,
                activity.binding.refreshLayout.progressViewStartOffset,
                activity.binding.refreshLayout.progressCircleDiameter + statusBar.top
            )
        }

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    override fun run() {
        activity.binding.refreshLayout.isRefreshing = false
    }
}
