/*
 * Paints a red strip with a shrinking-and-growing white delete icon behind a RecyclerView row
 * while it is swiped left or right, and passes the swiped row's position to the delegate.
 * Construction fixes the paint, the tinted icon, the icon size and the distance over which the
 * icon animates. onChildDraw then runs every frame: it works out the revealed width, scales the
 * icon along the interpolator, draws background and icon on the revealed side, lifts the active
 * row above its siblings and moves the row by the swipe offset.
 */
package app.menu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.animation.AnticipateOvershootInterpolator
import com.elnono.tenants.tenantname.R
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat as ViewCompatHelper
import kotlin.jvm.functions.Function1
import app.util2.DrawableUtils
import app.response.dpToPx
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

// Draws a red background with an icon behind items swiped horizontally
class SwipeBackgroundCallback(context: Context, val delegate: (Int) -> Any?) : ItemTouchHelper.SimpleCallback(0, 0) {

    /**
     * One rect reused on every draw call rather than allocated per frame.
     */
    val backgroundRect = RectF()

    val backgroundPaint: Paint

    val deleteIcon: Drawable?

    val iconSize: Float

    val maxSwipeDistance: Float

    val interpolator = AnticipateOvershootInterpolator()

    init {

        val red = context.getColor(android.R.color.holo_red_light)

        backgroundPaint = Paint().apply {
            color = red
            flags = Paint.ANTI_ALIAS_FLAG
        }

        // mutate() gives this instance its own state, so the white tint does not change other
        // users of the same drawable.
        deleteIcon = DrawableUtils.getDrawable(context, R.drawable.ic_delete)?.mutate()?.apply {
            setTint(Color.WHITE)
        }

        iconSize = 24f.dpToPx(context.resources)

        val padding = 16f.dpToPx(context.resources)

        // The icon animates over its own width plus padding on both sides: with 24 and 16, the
        // icon is fully grown after 56 units of swipe.
        maxSwipeDistance = iconSize + padding + padding
    }

    /**
     * Enables both horizontal swipe directions, replacing the 0 swipe directions passed to the
     * superclass constructor.
     */
    init {
        setDefaultSwipeDirs(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
    }

    // Rows are swiped, never dragged.
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    // The swiped row's position goes to the delegate (the screen rebinds or acts on that row).
    @Suppress("UNCHECKED_CAST")
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        (delegate as (Int) -> Any?).invoke(viewHolder.bindingAdapterPosition)
    }

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView
        val backgroundPaint = backgroundPaint

        val iconSize = iconSize
        var drawX = dX

        // Once the row has been swiped fully off and the finger is released, the row's actual
        // translation is drawn instead of dX.
        if (abs(dX).toInt() == viewHolder.itemView.width && !isCurrentlyActive) {
            drawX = viewHolder.itemView.translationX
        }

        // Non-swipe states draw nothing and also skip the translation at the end.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return

        val itemHeight = viewHolder.itemView.height

        // Swipe progress clamped to 0..1
        val distanceOffset = min(1f, max(0f, min(maxSwipeDistance, abs(drawX)) / maxSwipeDistance))

        // This interpolator dips below 0 early (clamped here to 0) and overshoots past 1 late, so
        // the icon briefly grows beyond iconSize.
        val interpolatedIconSize = max(0f, interpolator.getInterpolation(distanceOffset)) * iconSize

        val iconTop = (itemHeight / 2 + itemView.top - interpolatedIconSize / 2f).toInt()

        val iconBottom = (iconTop + interpolatedIconSize).toInt()

        val drawRect = backgroundRect

        var iconLeft: Int

        if (drawX > 0) {
            drawRect.set(0f, viewHolder.itemView.top.toFloat(), drawX, viewHolder.itemView.bottom.toFloat())
            canvas.drawRect(drawRect, backgroundPaint)

            // Draw icon
            deleteIcon?.run {
                // The icon is centred in the revealed strip, capped at maxSwipeDistance: with max
                // 112, icon 48 and drawX 200, it spans 32 to 80.
                iconLeft = (min(maxSwipeDistance, drawX) / 2f - interpolatedIconSize / 2f).toInt()
                setBounds(iconLeft, iconTop, (iconLeft + interpolatedIconSize).toInt(), iconBottom)
                draw(canvas)
            }
        } else if (drawX < 0) {
            val absDX = abs(drawX)
            drawRect.set(viewHolder.itemView.right - absDX, viewHolder.itemView.top.toFloat(), viewHolder.itemView.right.toFloat(), viewHolder.itemView.bottom.toFloat())
            canvas.drawRect(drawRect, backgroundPaint)

            // Draw icon
            deleteIcon?.run {
                // Here iconLeft holds the icon's right edge, and its left edge is found by
                // subtracting the icon size.
                iconLeft = (drawRect.right - min(maxSwipeDistance, absDX) / 2f + interpolatedIconSize / 2f).toInt()
                setBounds((iconLeft - interpolatedIconSize).toInt(), iconTop, iconLeft, iconBottom)
                draw(canvas)
            }
        }

        if (isCurrentlyActive) {
            // Only the first active frame raises the row: it goes one above the highest sibling,
            // and its old elevation is kept under ItemTouchHelper's tag for restoring when the row
            // is cleared.
            if (itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                ViewCompatHelper.getElevation(itemView).let {
                    val childCount = recyclerView.childCount
                    var highestElevation = 0f
                    for (i in 0 until childCount) {
                        val child = recyclerView.getChildAt(i)
                        if (child != itemView) {
                            val elevation = ViewCompatHelper.getElevation(child)
                            if (elevation > highestElevation)
                                highestElevation = elevation
                        }
                    }
                    ViewCompatHelper.setElevation(itemView, highestElevation + 1f)
                    itemView.setTag(R.id.item_touch_helper_previous_elevation, it)
                }
            }
        }

        itemView.also {
            // The row moves by the raw dX, so it slides over the background already drawn.
            it.translationX = dX
            it.translationY = dY
        }
    }
}
