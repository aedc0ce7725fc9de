package lists

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import com.google.android.material.divider.MaterialDividerItemDecoration

/**
 * R8 group of list decorations; [kind] picks the list and [target] is the screen that owns it.
 *
 * kind 8: the bill's item list (BillMainActivity): a divider between rows, in the tenant's
 * stroke colour, with none after the last row.
 */
class ListCallbacks(private val target: Any, private val kind: Int) : RecyclerView.ItemDecoration() {

    private val decoration: RecyclerView.ItemDecoration = when (kind) {
        8 -> {
            val activity = target as BillMainActivity
            MaterialDividerItemDecoration(activity, MaterialDividerItemDecoration.VERTICAL).apply {
                dividerColor = activity.uiDecorator.getStrokeColor()
                isLastItemDecorated = false
            }
        }
        else -> throw IllegalArgumentException("Unknown ListCallbacks kind $kind")
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        decoration.getItemOffsets(outRect, view, parent, state)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        decoration.onDraw(c, parent, state)
    }
}
