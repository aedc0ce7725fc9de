/*
 * Paints thin tinted dividers between rows of a list whose adapter is a MenuAdapter.
 * getItemOffsets reserves a gap under every row, and onDraw paints into that gap only for
 * qualifying pairs of adjacent visible rows. Each divider is inset from the start and end edges,
 * with the insets swapped in right-to-left layouts.
 */
package app.menu

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.response.AppUtils
import kotlin.math.ceil
import kotlin.math.roundToInt

public class MenuFilterItemDecoration(context: Context, color: Int, startInset: Int, endInset: Int) : RecyclerView.ItemDecoration() {
   @JvmField
   public final val startInset: Int
   @JvmField
   public final val endInset: Int
   @JvmField
   public final val bounds: Rect
   @JvmField
   public final val divider: ShapeDrawable
   @JvmField
   public final val dividerHeight: Int

   init {
      this.startInset = startInset;
      this.endInset = endInset;
      this.bounds = Rect();
      val res: Resources = context.getResources();
      // One dp in pixels, rounded up so the line is never thinner than a whole pixel; a density of
      // 2.625 gives 3.
      val size: Int = ceil(AppUtils.dpToPx(1.0F, res)).roundToInt();
      this.dividerHeight = size;
      val shape: ShapeDrawable = ShapeDrawable();
      this.divider = shape;
      shape.setTint(color);
   }

   public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      outRect.set(0, 0, 0, 0);
      // The gap is reserved under every row, whatever its type, and equals the height that onDraw
      // paints.
      outRect.bottom = this.dividerHeight + this.divider.getIntrinsicHeight();
   }

   public override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
      val layoutManager: RecyclerView.LayoutManager? = parent.getLayoutManager();
      if (layoutManager == null) {
         return;
      } else if (parent.getAdapter() !is MenuAdapter) {
         return;
      } else {
         // save and restore keep the clip below from affecting later drawing on the same canvas.
         canvas.save();
         var strightBoundsFromOfItem: Int = 0;
         val right: Int;
         if (parent.getClipToPadding()) {
            strightBoundsFromOfItem = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(
               strightBoundsFromOfItem, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom()
            );
         } else {
            right = parent.getWidth();
         }

         val isRtl: Boolean;
         // Direction 1 is right-to-left. For example, with width 400, no padding clip, startInset
         // 16 and endInset 8, the divider spans 16 to 392 in left-to-right and 8 to 384 in
         // right-to-left.
         if (parent.getLayoutDirection() == 1) {
            isRtl = true;
         } else {
            isRtl = false;
         }

         val divStart: Int = strightBoundsFromOfItem + (if (isRtl) this.endInset else this.startInset);
         val divEnd: Int = right - (if (isRtl) this.startInset else this.endInset);
         // The last visible child is skipped because a divider needs a following row to compare
         // with.
         val lastIndex: Int = parent.getChildCount() - 1;
         var index: Int = 0;

         while (index < lastIndex) {
            val child: View = parent.getChildAt(index);
            val itemType: Int = parent.getChildViewHolder(child).getItemViewType();
            // The value is lazy, so the next row's type is looked up only when the current row
            // already qualifies.
            val nextItemType = lazy(PaymentInputParams(layoutManager, parent, index));
            // A divider is drawn only between two items whose view types are 1 to 3
            if ((itemType == 1 || itemType == 2 || itemType == 3) && (nextItemType.value == 1
                  || nextItemType.value == 2 || nextItemType.value == 3)) {
               parent.getDecoratedBoundsWithMargins(child, this.bounds);
               // Adding translationY keeps the divider under its row while the row is animated.
               val bottom: Int = this.bounds.bottom + child.getTranslationY().roundToInt();
               val top: Int = bottom - this.divider.getIntrinsicHeight() - this.dividerHeight;
               this.divider.setBounds(divStart, top, divEnd, bottom);
               this.divider.draw(canvas);
            }

            index++;
         }

         canvas.restore();
      }
   }
}
