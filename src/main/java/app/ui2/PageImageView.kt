package app.ui2

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows one rendered page of the PDF viewer (PdfPagerAdapter): the page bitmap is scaled to fit
 * the pager, keeping its aspect ratio and centred. The zooming image view the page was shown in
 * (TouchImageView) is served by no registry, so pages are shown at their fitted size.
 */
class PageImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.FIT_CENTER
        adjustViewBounds = true
    }
}
