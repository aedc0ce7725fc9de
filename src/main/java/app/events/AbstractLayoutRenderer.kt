/*
 * Binds an avatar image item and lines up a shadow image with a shapeable image. onResult loads
 * the avatar, opens the picker on tap and follows the loader's avatar stream while the view's
 * lifecycle owner lives. alignShadow finds the shapeable image's vertical centre in the shadow
 * parent's coordinates. It then either shifts the shadow with translationY or builds the shift
 * into a taller bitmap, depending on the bitmap's top row.
 */
package app.events

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.asLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.checkin.AvatarManager
import navigation.AppNavigator
import app.ui.binding.ImageItemBinding as ViewBinding
import app.ui.theme.ViewColorizer
import com.google.android.material.imageview.ShapeableImageView
import androidx.core.view.ViewCompat
import kotlin.math.ceil

abstract class AbstractLayoutRenderer constructor(
    val context: Context,
    val theme: ViewColorizer,
    val imageLoader: AvatarManager,
    val dispatcher: AppNavigator
) : ResultCallback {
    override fun onResult(layoutEngineResult: ViewBinding) {
        layoutEngineResult.container?.run {
            // Returning the insets unchanged from this listener bypasses the container's own inset
            // handling.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> insets }
        }
        val imageView = layoutEngineResult.imageView
        if (imageView != null) {
            imageLoader.loadAvatar(imageView)
            imageView.setOnClickListener {
                dispatcher.openAvatarPicker(imageLoader)
            }
            // Live avatar updates need a lifecycle owner in the view tree; without one, only the
            // initial load applies.
            imageView.findViewTreeLifecycleOwner()?.let { owner ->
                imageLoader.avatarDispatcher.asLiveData().observe(owner) { avatar: Bitmap? ->
                    imageView.setImageBitmap(avatar)
                }
            }
        }
    }

    // moves the shadow view to the centre of the shapeable image; if it has to move, the shadow
    // bitmap is extended at the top, either with its uniform first row colour or by repeating
    // its first pixel row
    fun alignShadow(
        shadowView: ImageView,
        shapeableImageView: ShapeableImageView,
        layerDrawable: BitmapDrawable
    ) {
        // The shapeable view must be a descendant of the shadow's parent. The loop adds each
        // ancestor's top until it reaches that parent.
        val localParent = shadowView.parent as ViewGroup
        var shapeablesParent = shapeableImageView.parent as ViewGroup
        var offsetTop: Int = shapeableImageView.top
        while (shapeablesParent != localParent) {
            offsetTop += shapeablesParent.top
            shapeablesParent = shapeablesParent.parent as ViewGroup
        }
        // account for different center points
        val shadeLayerCenter = shapeableImageView.height.toFloat() / 2
        val gtc = offsetTop + shadeLayerCenter
        val shadowRadius: Int = layerDrawable.bitmap.width * 108 / 640
        // This uses integer arithmetic. With a 640-wide bitmap, shadowRadius is 108, and a
        // 320-wide view subtracts 320 * 108 / 640 = 54. A centre at 200 with a shadow top of 100
        // then gives 46.
        val shadowOffset = gtc - shadowView.top - shadowView.width * shadowRadius / layerDrawable.bitmap.width
        shadowView.translationY = shadowOffset
        if (shadowOffset != 0f) {
            val backgroundPixels = IntArray(layerDrawable.bitmap.width)
            layerDrawable.bitmap.getPixels(
                backgroundPixels,
                0,
                layerDrawable.bitmap.width,
                0,
                0,
                layerDrawable.bitmap.width,
                1
            )
            val firstBackgroundPixelAlphaOpaque =
                androidx.core.graphics.ColorUtils.setAlphaComponent(backgroundPixels[0], 0xFF)
            // If the first pixel is translucent, colours are compared with alpha forced opaque, so
            // alpha-only differences still count as continuous. If it is opaque, every pixel must
            // match it exactly.
            val backgroundPixelsContinuous =
                if ((backgroundPixels[0] shr 24 and 0xFF) != 0xFF) {
                    backgroundPixels.all { androidx.core.graphics.ColorUtils.setAlphaComponent(it, 0xFF) == firstBackgroundPixelAlphaOpaque }
                } else {
                    backgroundPixels.all { it == firstBackgroundPixelAlphaOpaque }
                }
            // A uniform top row that already equals the theme background keeps the plain
            // translation. Otherwise a taller bitmap replaces the shift.
            if (!backgroundPixelsContinuous || firstBackgroundPixelAlphaOpaque != theme.palette.backgroundColor) {
                // This converts the view offset to bitmap rows: an offset of 46 with a 640-wide
                // bitmap in a 320-wide view gives ceil(46 * 2.0) = 92 rows.
                val renderHeight = ceil(shadowOffset * (layerDrawable.bitmap.width.toFloat() / shadowView.width))
                val shadowyBitmap = Bitmap.createBitmap(
                    context.resources.displayMetrics,
                    layerDrawable.bitmap.width,
                    (layerDrawable.bitmap.height + renderHeight).toInt(),
                    layerDrawable.bitmap.config!!,
                    false
                )
                val shadowyCanvas = Canvas(shadowyBitmap)
                // The theme colour fills the canvas first, and the original bitmap is then drawn
                // below the new band.
                shadowyCanvas.drawColor(theme.palette.backgroundColor)
                val dstF = RectF()
                dstF.set(0f, renderHeight, layerDrawable.bitmap.width.toFloat(), layerDrawable.bitmap.height + renderHeight)
                shadowyCanvas.drawBitmap(layerDrawable.bitmap, null, dstF, null)
                if (backgroundPixelsContinuous) {
                    dstF.set(
                        0f,
                        0f,
                        layerDrawable.bitmap.width.toFloat(),
                        renderHeight
                    )
                    shadowyCanvas.drawRect(dstF, Paint().apply { color = firstBackgroundPixelAlphaOpaque })
                } else {
                    val src = Rect(0, 0, layerDrawable.bitmap.width, 1)
                    dstF.set(0f, 0f, layerDrawable.bitmap.width.toFloat(), 1f)
                    // For a non-uniform row, the bitmap's first row is drawn renderHeight times,
                    // moving down one pixel per pass.
                    for (i in 0 until renderHeight.toInt()) {
                        shadowyCanvas.drawBitmap(layerDrawable.bitmap, src, dstF, null)
                        dstF.offset(0f, 1f)
                    }
                }

                // The shift now lives in the bitmap itself, so the translation is cleared to avoid
                // moving the shadow twice.
                shadowView.translationY = 0f
                shadowView.setImageBitmap(shadowyBitmap)
            }
        }
    }
}
