package app.crop

import android.view.View
import com.canhub.cropper.CropImageView.RequestSizeOptions
import com.elnono.features.crop.ImageCropActivity

/**
 * Code 0 acts as a back press. Any other code starts an asynchronous crop on footerView with the
 * output params' format, quality, width, height and output URI, resizing the result to fit inside
 * that width and height.
 */
class CropClickListener(private val activity: ImageCropActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.binding.footerView.run {
                val outputParams = activity.inputParams.outputParams
                croppedImageAsync(outputParams.compressFormat, outputParams.compressQuality, outputParams.width, outputParams.height, RequestSizeOptions.RESIZE_INSIDE, outputParams.outputUri)
            }
        }
    }
}
