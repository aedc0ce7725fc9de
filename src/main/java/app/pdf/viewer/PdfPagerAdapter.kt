/*
 * Pages a PdfRenderer document in a ViewPager, one full-size image view per page. Each page is
 * rendered into a bitmap taken from a BitmapPool built with 3, or newly created when the pool
 * gives none. destroyItem whitens that bitmap and releases it back to the pool so later pages can
 * reuse it. The adapter only reads the renderer and never closes it.
 */
package app.pdf.viewer

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.pdf.PdfRenderer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.ui2.PageImageView
import app.util.BitmapPool

class PdfPagerAdapter(val renderer: PdfRenderer) : PagerAdapter() {

    val bitmapPool = BitmapPool(3)

    override fun instantiateItem(container: ViewGroup, position: Int) : Any {

        return container.run {

            // Bitmaps are 1.5 times the screen width in pixels, with height following the page's
            // aspect ratio, e.g. a 600x800 page on a 1080-px screen gives 1620x2160.
            val width       = context.resources.displayMetrics.widthPixels * 1.5f
            val currentPage = renderer.openPage(position)

            // A pooled bitmap is used when available, otherwise one is sized as above; the page is
            // closed right after rendering because PdfRenderer allows only one open page at a
            // time.
            val bitmap = (bitmapPool.acquire() as Bitmap? ?: Bitmap.createBitmap(context.resources.displayMetrics, width.toInt(), (currentPage.height.toDouble() / currentPage.width * width).toInt(), Bitmap.Config.ARGB_8888)).also {

                bitmap ->  currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY) ; currentPage.close()
            }

            PageImageView(context).apply {

                setBackgroundColor(0xFFFFFFFF.toInt())

                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setImageBitmap(bitmap)
            }.also { addView(it) }
        }
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) : Unit {

        if (view is ImageView) {

            if (view.drawable is BitmapDrawable) {

                (view.drawable as BitmapDrawable).bitmap.apply {

                    // Whitening gives the next page rendered into this bitmap a blank white base.
                    eraseColor(0xFFFFFFFF.toInt())

                    bitmapPool.release(this)

                    view.setImageBitmap(null)
                }
            }
        }

        collection.removeView(view as View)
    }

    override fun getCount() = renderer.pageCount

    /**
     * instantiateItem returns the view itself, so comparing the two directly matches a page to its
     * view.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object`
}
