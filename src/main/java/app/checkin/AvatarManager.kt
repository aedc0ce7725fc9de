/*
 * Lets the logged-in user replace their profile photo and shows the current one. A photo comes
 * from the camera after a permission request, from the system photo picker, or from a document
 * chooser. Each launch sets pickerLaunched and uses its own request code. The EventBus subscriber
 * onActivityResultEvent sends codes 101 to 103 into startCrop and code 104 into an Rx chain. That
 * chain turns the crop into a Bitmap and runs AvatarStepHandler stages: upload, clear cached
 * avatar data, then emit on avatarDispatcher or post AvatarUploadFailedEvent. loadAvatar draws the
 * avatar from mediaUrl, or a tinted placeholder.
 */
package app.checkin

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.ext.SdkExtensions
import android.widget.ImageView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import app.analytics.AnalyticsTracker
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.analytics.UiSettingsStore
import app.crop2.CropCancelled
import app.crop2.CropFailure
import app.crop2.CropResult
import app.crop2.CropShape
import app.crop2.ImageCropRequest
import app.crop2.OutputParams
import app.filters.FilterCallbacks
import app.images.loadImageIntoView
import app.location.ActivityResultEvent
import org.greenrobot.eventbus.EventBus
import app.storage.AppRepository
import app.storage.PepperPreferences
import app.modules.TaskCallable
import app.util2.DrawableUtils
import coil3.imageLoader
import coil3.memory.MemoryCache
import com.elnono.features.crop.ImageCropActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.NoWhenBranchMatchedException

class AvatarManager(
    val context: Context,
    val storageHelper: PepperPreferences,
    val permissionsManager: PermissionRequester,
    val uiSettingsManager: UiSettingsStore,
    val eventBus: EventBus,
    val sdkHelper: AppRepository,
    val loadingManager: DialogFactory,
    val resourceManager: ResourceManager
) {
    /**
     * Set by the camera step in AvatarStepHandler just before the capture starts, and read when
     * request 101 returns. Being a soft reference, it can be cleared under memory pressure; then
     * the captured photo is never cropped.
     */
    var cameraUri: SoftReference<Uri>? = null
    /**
     * Only an AppCompatActivity works here: any other Context makes construction fail with a
     * ClassCastException.
     */
    val activity: AppCompatActivity = context as AppCompatActivity
    /**
     * Holds the permission-request and upload subscriptions started by this manager.
     */
    val disposables = CompositeDisposable()
    /**
     * Every launch (camera, gallery, crop) sets this, and onActivityResultEvent clears it with
     * getAndSet. Activity results that arrive while no launch is pending are therefore ignored.
     */
    val pickerLaunched = AtomicBoolean(false)
    /**
     * Has no replay or buffer, so emit delivers a new avatar bitmap only to collectors active at
     * that moment; a bitmap emitted with no collector is lost.
     */
    val ioDispatcher = MutableSharedFlow<Bitmap>()

    /**
     * Same flow object as ioDispatcher, exposed for code that wants updated avatars.
     */
    val avatarDispatcher = ioDispatcher

    init {
        activity.lifecycle.addObserver(LifecycleDispatcher(1, this))
    }

    /** The avatars' host: the media_url setting read below the backend's base URL, as secretdj_url is. */
    val mediaUrl get() = sdkHelper.pepperSdk.baseUrl.toHttpUrl().resolve(resourceManager.getString(R.string.media_url)).toString()

    /**
     * Uses the placeholder while loading, on load error, and when nobody is logged in. Example:
     * user id 42 gives mediaUrl + "users/avatars/42.jpg", and a null id gives
     * "users/avatars/.jpg".
     */
    fun loadAvatar(imageView: ImageView) {
        if (storageHelper.isLoggedIn()) {
            val userId = storageHelper.getUserId()
            val imageUrl = mediaUrl + "users/avatars/%s.jpg".format(userId ?: "")

            // clearAvatarCache removes cache entries under this same URL, so both places must
            // build it the same way.
            imageView.loadImageIntoView(
                imageUrl = imageUrl,
                placeholderImage = createPlaceholderDrawable(),
                isCircular = true,
                isVisible = true,
                errorImage = createPlaceholderDrawable()
            )
        } else {
            imageView.setImageDrawable(createPlaceholderDrawable())
        }
    }

    /**
     * Builds a new two-layer drawable on each call: a solid fill in backgroundColor, with the
     * person icon tinted by accentColor on top. LayerDrawable draws layers in array order, which
     * puts the icon above the fill. Colors are read at call time, so a theme change needs a new
     * call.
     */
    fun createPlaceholderDrawable(): LayerDrawable {
        val personIcon = DrawableUtils.getDrawable(
            resourceManager.context,
            R.drawable.ic_person_circle
        )?.apply {
            colorFilter =
                DrawableUtils.createColorFilter(
                    uiSettingsManager.uiProperties.value.accentColor,
                    10
                )
        }

        val backgroundDrawable = GradientDrawable().apply {
            setColor(uiSettingsManager.uiProperties.value.backgroundColor)
        }

        return LayerDrawable(arrayOf<Drawable?>(backgroundDrawable, personIcon))
    }

    /**
     * Camera permission result goes to AvatarStepHandler kind 0, which opens the camera only when
     * granted; the subscription is kept in disposables.
     */
    fun requestCameraPermission() {
        val permission = LocationPermission.CAMERA
        permissionsManager.requestPermissions(
            permission,
            permission.rationale,
            permission.settings,
        ).subscribe(
            ActionWrapper(5, AvatarStepHandler(this, 0)),
            ActionWrapper(6, FilterCallbacks(18)),
        ).also { disposables += it }
    }

    /**
     * Uses the system photo picker (request 103) when available, otherwise an ACTION_OPEN_DOCUMENT
     * chooser for local images (request 102). Both paths set pickerLaunched before starting the
     * activity.
     */
    fun launchGalleryPicker() {
        val context = activity
        // The picker counts as available on API 33 and up; on API 30 and up when the extension
        // version read for the running SDK level is at least 2; or when a system activity answers
        // PICK_IMAGES. Example: API 31 with extension version 1 and no such activity uses the
        // chooser.
        val apiAvailable = SDK_INT >= 33 || SDK_INT >= 30 && SdkExtensions.getExtensionVersion(SDK_INT) >= 2 ||
            context.packageManager.resolveActivity(
                Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
                PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY,
            ) != null
        val launched = pickerLaunched
        if (apiAvailable) {
            val request = PickVisualMediaRequest(PickVisualMedia.ImageOnly)
            val intent = PickVisualMedia().createIntent(context, request)
            AnalyticsTracker.logEvent("Profile_Photo_Prompt_Gallery_Launch")
            launched.set(true)
            context.startActivityForResult(intent, 103)
        } else {
            AnalyticsTracker.logEvent("Profile_Photo_Prompt_Gallery_Launch")
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            }
            val chooser = Intent.createChooser(intent, null)!!
            launched.set(true)
            context.startActivityForResult(chooser, 102)
        }
    }

    /**
     * Sends the source uri to ImageCropActivity, asking for a 200×200 circular PNG written to a
     * new temp file in cacheDir/image. The result returns as request 104. Throws IOException if
     * the temp file cannot be created.
     */
    @Throws(IOException::class)
    fun startCrop(uri: Uri) {
        val ctx = context
        val cacheDir = File(ctx.cacheDir, "image")
        // createTempFile fails if the directory is missing, so it is created the first time.
        if (!cacheDir.exists()) cacheDir.mkdirs()
        // The prefix stays "cropped.png", and createTempFile inserts a random part before the
        // suffix, giving names like cropped.png1234.png. clearAvatarCache matches files on that
        // prefix and suffix.
        val temp = File.createTempFile("cropped.png".lowercase(Locale.ROOT).replace(" ", "_"), ".png", cacheDir).also { it.deleteOnExit() }
        val reqParams = OutputParams(
            outputUri = Uri.fromFile(temp)!!,
            width = 200,
            height = 200,
            compressFormat = Bitmap.CompressFormat.PNG,
            compressQuality = 80,
        )
        val request = ImageCropRequest(
            inputUri = uri,
            aspect = 1.0f,
            shape = CropShape.CIRCLE,
            outputParams = reqParams,
        )

        val cropIntent = Intent(ctx, ImageCropActivity::class.java).apply {
            putExtra("inputParams", request)
        }
        // Re-arms the flag that the current result just consumed, so the crop result (104) is not
        // dropped.
        pickerLaunched.set(true)
        activity.startActivityForResult(cropIntent, 104)
    }

    /**
     * Removes the avatar URL from Coil's disk and memory caches so the next loadAvatar fetches it
     * again. Then deletes leftover crop outputs and camera captures in cacheDir/image. listFiles
     * returns null when the directory does not exist, hence the safe calls.
     */
    fun clearAvatarCache() {
        val avatarUrl = mediaUrl + "users/avatars/%s.jpg".format(storageHelper.getUserId() ?: "")
        activity.imageLoader.diskCache?.remove(avatarUrl)
        activity.imageLoader.memoryCache?.remove(MemoryCache.Key(avatarUrl))
        val croppedFiles = File(context.cacheDir, "image").listFiles { f -> f.name.startsWith("cropped.png") && f.name.endsWith(".png") }
        croppedFiles?.forEach { croppedFile ->
            croppedFile.delete()
        }
        val tempFiles = File(context.cacheDir, "image").listFiles { f -> f.name.startsWith("temp_avatar") && f.name.endsWith(".png") }
        tempFiles?.forEach { tempFile ->
            tempFile.delete()
        }
    }

    @Suppress("unused")
    @org.greenrobot.eventbus.Subscribe
    @Throws(IOException::class)
    fun onActivityResultEvent(event: ActivityResultEvent) {
        // Consumes the flag atomically, so one launch accepts one result; anything arriving with
        // no pending launch returns here.
        if (!pickerLaunched.getAndSet(false)) return
        val requestCode = event.requestCode
        val resultCode = event.resultCode
        val data = event.data
        // Ends on a cancelled or failed result. Only camera (101) and document-chooser (102)
        // failures are logged; picker (103) and crop (104) failures are not.
        if (resultCode != AppCompatActivity.RESULT_OK) {
            if (requestCode == 101 || requestCode == 102) {
                AnalyticsTracker.logEvent("Profile_Photo_Add_Failed", Pair("Error", "Error from onActivityResult"))
            }
            return
        }
        // Each source result goes to startCrop; request codes not listed fall through with no
        // effect.
        when (requestCode) {
            101 -> {
                AnalyticsTracker.logEvent("Profile_Photo_Added")
                // If the soft reference has been cleared, nothing is cropped and camera permission
                // is not revoked.
                cameraUri?.get()?.let { uri ->
                    startCrop(uri)
                    // Camera access is only needed for this capture, so let the system revoke it.
                    val permissions = arrayOf(LocationPermission.CAMERA)
                    val requester = permissionsManager
                    // revokeSelfPermissionOnKill exists only from API 33, so older levels leave
                    // camera permission as it is.
                    if (SDK_INT >= 33) {
                        val granted = PermissionRequester.permissionsFor(permissions[0])
                        val host = requester.activity
                        // Uses the single-permission call when the mapping yields one permission,
                        // otherwise the collection call.
                        if (granted.size == 1) {
                            host.revokeSelfPermissionOnKill(granted.first())
                            return
                        }
                        host.revokeSelfPermissionsOnKill(granted)
                    }
                }
            }
            102 -> {
                AnalyticsTracker.logEvent("Profile_Photo_Added")
                data?.data?.let { uri -> startCrop(uri) }
            }

            103 -> {
                AnalyticsTracker.logEvent("Profile_Photo_Added")
                PickVisualMedia().parseResult(-1, data)?.let { uri ->
                    startCrop(uri)
                }
            }

            104 -> {
                // A null data intent skips the crop result entirely, whatever the result code.
                data?.let { resultData ->
                    val result = if (resultCode != -1) {
                        if (resultCode != 0) {
                            CropFailure(IllegalStateException("Failed to process cropping result (UnexpectedResponse)"))
                        } else {
                            CropCancelled
                        }
                    } else {
                        // Success needs a resultUri extra; a missing or null one becomes a
                        // CropFailure marked ResponseMissing.
                        val resultUri = if (resultData.hasExtra("resultUri")) {
                            IntentCompat.getParcelableExtra(resultData, "resultUri", Uri::class.java)
                        } else {
                            null
                        }
                        if (resultUri != null) {
                            CropResult(resultUri)
                        } else {
                            CropFailure(IllegalStateException("Failed to process cropping result (ResponseMissing)"))
                        }
                    }
                    when (result) {
                        is CropResult -> {
                            // Builds the upload chain: the cropped file becomes a Bitmap and
                            // AvatarStepHandler kind 4 uploads it. Kind 1 then clears cached
                            // avatar data, after which kind 2 emits the bitmap, or kind 3 posts
                            // AvatarUploadFailedEvent on error. Nothing runs until subscribe.
                            val decoded = SingleMap(
                                SingleFromCallable(TaskCallable(result.resultUri, 1, this)),
                                ActionWrapper(8, FilterCallbacks(19)),
                            )
                            @Suppress("UNCHECKED_CAST")
                            val uploaded = SingleFlatMap(decoded, ActionWrapper(9, AvatarStepHandler(this, 4)) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any?>>)
                            SingleDoOnSuccess(uploaded, ActionWrapper(2, AvatarStepHandler(this, 1)))
                                .subscribe(
                                    ActionWrapper(3, AvatarStepHandler(this, 2)),
                                    ActionWrapper(7, AvatarStepHandler(this, 3)),
                                )
                                .also(disposables::add)
                        }
                        is CropFailure -> {
                            // Crop failures are only logged; unlike upload errors, no failure
                            // event is posted.
                            val tag = "AvatarManager"
                            if (tag.isBlank()) {
                                Timber.e(result.exception, "Failed to crop avatar")
                            } else {
                                Timber.tag(tag).e(result.exception, "Failed to crop avatar")
                            }
                        }
                        is CropCancelled -> {
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
