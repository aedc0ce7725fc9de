/*
 * Runs a crop screen for one ImageCropRequest and reports the outcome back as an activity result.
 * onCreate reads the request from the saved state or from the intent extras, then sets up the
 * cropping view's shape and aspect ratio and starts loading the input image asynchronously.
 * Tapping the confirm view starts an asynchronous crop into the request's output Uri. The two
 * listener callbacks then finish the activity with RESULT_OK and "resultUri", or with
 * RESULT_CANCELED and "resultError". Back and the header view cancel without data, and
 * onSaveInstanceState writes the request back under the same key that onCreate reads.
 */
package com.elnono.features.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.crop2.CropShape
import app.crop2.ImageCropRequest
import app.databinding.ActivityImageCropBinding
import app.math.addBackPressedHandler
import app.response.AppUtils
import app.ui.theme.ViewColorizer
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import dagger.hilt.android.AndroidEntryPoint
import app.init.ActivityInjector
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject

@AndroidEntryPoint
class ImageCropActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    // The activity's Hilt wiring: ActivityInjector case 9 fills the injected fields from the
    // activity component once a context is available.
    @JvmField var injected = false

    /**
     * Volatile so that a thread passing the unlocked null check in componentManager() sees the
     * instance assigned under the lock.
     */
    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()

    init {
        addOnContextAvailableListener(ActivityInjector(this, 9))
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    // Created lazily with double-checked locking, as in BootActivity.
    fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }


    /**
     * Filled by the context-available listener, which runs inside super.onCreate, so it may only
     * be used after that call.
     */
    @Inject
    lateinit var uiDecorator: ViewColorizer

    lateinit var binding: ActivityImageCropBinding
    lateinit var inputParams: ImageCropRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))

        binding = ActivityImageCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Saved state wins over the intent, so a recreated activity restores the request written
        // by onSaveInstanceState; both bundles must hold it under "inputParams".
        val params = if (savedInstanceState != null)
            savedInstanceState
        else
            intent.extras ?: run {
                finishWithError("Invalid input parameters passed")
                // Returning here leaves inputParams unassigned while the activity finishes.
                return
            }

        val ip = BundleCompat.getParcelable(params, "inputParams", ImageCropRequest::class.java)
        if (ip == null) {
            finishWithError("Invalid input parameters passed")
            return
        }
        inputParams = ip

        // Pads the root by the system bar heights only at top and bottom; returning CONSUMED keeps
        // the children from applying the insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(top = bars.top, bottom = bars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        uiDecorator.decorateButton(binding.dividerView)
        binding.overlayView.setImageTintList(AppUtils.colorStateListOf(Color.BLACK))
        binding.bodyView.setBackgroundTintList(AppUtils.colorStateListOf(Color.BLACK))
        binding.headerView.setImageTintList(AppUtils.colorStateListOf(Color.WHITE))
        binding.headerView.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        binding.footerView.setOnSetImageUriCompleteListener(cropProgressListener)
        binding.footerView.setOnCropImageCompleteListener(cropCompleteListener)

        // The aspect ratio becomes the integer pair (aspect × 10):10, truncated; for example 1.5
        // gives 15:10, and 0.75 gives 7.5, which truncates to 7:10.
        val size = (inputParams.aspect * 10).toInt()
        val mask = when (inputParams.shape) {
            CropShape.CIRCLE -> CropImageView.CropShape.OVAL
            CropShape.RECTANGLE -> CropImageView.CropShape.RECTANGLE
        }
        // With fixAspectRatio on, the crop frame keeps that ratio, and turning multi-touch off
        // limits gestures to one finger.
        val options = CropImageOptions(
            cropShape = mask,
            autoZoomEnabled = true,
            multiTouchEnabled = false,
            fixAspectRatio = true,
            aspectRatioX = size,
            aspectRatioY = 10,
            borderLineColor = AppUtils.withAlpha(Color.WHITE, 0.7f),
            borderCornerColor = Color.WHITE,
            guidelinesColor = AppUtils.withAlpha(Color.WHITE, 0.6f),
            backgroundColor = AppUtils.withAlpha(Color.BLACK, 0.5f),
        )
        binding.footerView.setImageCropOptions(options)
        // The load result arrives at cropProgressListener, which closes the screen only on error.
        binding.footerView.setImageUriAsync(inputParams.inputUri)

        onBackPressedDispatcher.addBackPressedHandler {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        binding.dividerView.setOnClickListener {
            // Hiding the confirm view stops a second crop from starting while one is running; it
            // is never shown again, because both crop outcomes finish the activity.
            it.isVisible = false
            val outputParams = inputParams.outputParams
            // The crop is sized to the request's width and height with RESIZE_INSIDE, compressed
            // with its format and quality, and written to its output Uri.
            binding.footerView.croppedImageAsync(outputParams.compressFormat, outputParams.compressQuality, outputParams.width, outputParams.height, CropImageView.RequestSizeOptions.RESIZE_INSIDE, outputParams.outputUri)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("inputParams", inputParams)
    }

    /**
     * Property initializers run when the activity is constructed, before onCreate, so both
     * listeners already exist when onCreate registers them.
     */
    private val cropProgressListener = object : CropImageView.OnSetImageUriCompleteListener {
        override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
            if (error != null) {
                finishWithError(error.message)
            }
        }
    }

    private val cropCompleteListener = object : CropImageView.OnCropImageCompleteListener {
        override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
            if (!result.isSuccessful)
                finishWithError(result.error?.message)
            else {
                // The caller reads the cropped image's Uri from the "resultUri" extra.
                setResult(Activity.RESULT_OK, Intent().apply { putExtra("resultUri", result.uriContent) })
                finish()
            }
        }
    }

    /**
     * An error is told apart from a plain cancel only by the data Intent and its "resultError"
     * extra, which may hold null when the exception had no message.
     */
    fun finishWithError(message: String?) {
        setResult(Activity.RESULT_CANCELED, Intent().apply { putExtra("resultError", message) })
        finish()
    }
}
