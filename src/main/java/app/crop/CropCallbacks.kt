/*
 * Handles the crop screen's window insets and the two completion callbacks of the cropper view.
 * Insets push the header below the status bar and pad the body above the bottom bar. A load error
 * or a failed crop finishes the activity with an error message. A successful crop returns the
 * cropped image URI as the activity result.
 */
package app.crop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageView.CropResult
import com.canhub.cropper.CropImageView.OnCropImageCompleteListener
import com.canhub.cropper.CropImageView.OnSetImageUriCompleteListener
import com.elnono.features.crop.ImageCropActivity

/**
 * Activity Callbacks
 */
class CropCallbacks(private val activity: ImageCropActivity) : OnSetImageUriCompleteListener, OnCropImageCompleteListener,
        OnApplyWindowInsetsListener {

    private companion object {

        private const val UNKNOWN_ERROR = "Unknown error"
    }

    /**
     * Returning CONSUMED stops child views from also receiving these insets.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val headerBar = activity.binding.headerView
        (headerBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = systemBars.top
            // Reassigning layoutParams is what makes the new top margin take effect, because the
            // setter requests a new layout.
            headerBar.layoutParams = this
        }
        activity.binding.bodyView.apply {
            // Only the bottom padding changes; the current left, top and right padding are passed
            // back unchanged.
            setPadding(paddingLeft, paddingTop, paddingRight, systemBars.bottom)
        }
        return WindowInsetsCompat.CONSUMED
    }

    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
        // A successful image load needs no action here.
        if (error != null) activity.finishWithError(error.message ?: UNKNOWN_ERROR)
    }

    override fun onCropImageComplete(view: CropImageView, result: CropResult) {
        result.run {
            when {
                // Checks run in order: an error wins, then a content URI is returned under
                // "resultUri" with RESULT_OK, and otherwise a generic failure is reported.
                error != null -> activity.finishWithError(error!!.message ?: UNKNOWN_ERROR)
                uriContent != null -> {
                    activity.setResult(Activity.RESULT_OK, Intent().also { it.putExtra("resultUri", uriContent) })
                    activity.finish()
                }
                else -> activity.finishWithError("Failed to obtain cropping result")
            }
        }
    }
}
