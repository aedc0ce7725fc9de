package app.awards.list

import android.view.View
import android.widget.ImageView

/**
 * Holds the full-width image row ([ImageContent]); [imageView] is the row itself.
 */
class ImageViewHolder(
	root: View,
	val imageView: ImageView,
) : BaseViewHolder(root)
