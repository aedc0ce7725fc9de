/*
 * Carries out single steps of the avatar flow as a function object whose kind, fixed at
 * construction, picks the step. AvatarManager passes instances into Rx subscribe, map and flatMap
 * calls. Kind 0 takes a permission result and starts the camera, kind 1 clears cached avatar data,
 * kind 2 emits the new bitmap, and kind 3 reports an upload failure. Any other kind builds the
 * upload Single for a Bitmap. Steps share state only through the manager's cameraUri,
 * pickerLaunched, ioDispatcher and eventBus.
 */
package app.checkin

import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.action.ActionHandler
import app.analytics.AnalyticsTracker
import app.analytics.DialogFactory
import app.credential.secondary.LambdaDispatcher
import app.location.details.ProxyRetentionAction
import app.render.AvatarUploadFailedEvent
import app.rx.RxUtils
import app.storage.CheckInActionHandler
import app.storage.ForwardingCallback
import app.tasks2.CallableTask
import app.credential.secondary.LambdaDispatcher as LambdaReceiver
import app.versioning.LambdaAdapter
import app.util.ErrorMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.SoftReference
import java.util.Locale

class AvatarStepHandler(
    val manager: AvatarManager,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // A null result counts as denied, since it is not PermissionGranted.
            if ((p1 as PermissionResult?) is PermissionGranted) {
                AnalyticsTracker.logEvent("Profile_Photo_Prompt_Camera_Launch")
                val context = manager.context
                val cacheDir = File(context.cacheDir, "image")
                if (!cacheDir.exists()) cacheDir.mkdirs()
                val prefix = "temp_avatar".lowercase(Locale.ROOT).replace(" ", "_")
                // Camera captures get names that start with temp_avatar and end in .png, the
                // pattern clearAvatarCache deletes.
                val photoFile = File.createTempFile(prefix, ".png", cacheDir)
                photoFile.deleteOnExit()
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The camera app writes to this file through a FileProvider content uri, since
                // another app cannot write to this app's cache directory by path.
                val uri = FileProvider.getUriForFile(
                    context,
                    "com.example.app.fileprovider",
                    photoFile,
                )
                // Stored before launch so onActivityResultEvent can crop the capture when request
                // 101 returns.
                manager.cameraUri = SoftReference(uri)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                val chooser = Intent.createChooser(intent, null)!!
                // Without the flag set, the manager would ignore the camera result.
                manager.pickerLaunched.set(true)
                manager.activity.startActivityForResult(chooser, 101)
            } else {
                AnalyticsTracker.logEvent("Profile_Photo_Camera_Permission_Required")
            }
            Unit
        }
        // Runs as doOnSuccess after the upload, so cached avatar data is dropped before the new
        // bitmap is emitted.
        1 -> { p1 as Bitmap?; manager.clearAvatarCache() }
        2 -> {
            val bitmap = p1 as Bitmap?
            manager.activity.lifecycleScope.launch {
                // Runs in the activity's lifecycleScope, so it is cancelled if the activity is
                // destroyed first; a null bitmap throws inside the coroutine.
                manager.ioDispatcher.emit(bitmap!!)
            }
            Unit
        }
        3 -> {
            val error = p1 as Throwable
            error.message
            // Only the fact of failure is posted; the Throwable itself is not passed on.
            manager.eventBus.post(AvatarUploadFailedEvent)
            Unit
        }
        else -> {
            // Upload step. The loading dialog is created and shown as soon as this runs, before
            // the returned Single is subscribed; withLoading(dialog) below ties it to the upload.
            // A null user id throws here.
            val bitmap = p1 as Bitmap
            val dialog = DialogFactory.createAndShowDialog(manager.loadingManager, R.string.profile_details_account_photo_loading)
            val sdkHelper = manager.sdkHelper
            val imageId = sdkHelper.storageHelper.getUserId()!!
            val pepper = sdkHelper.pepperSdk
            val source = SingleFlatMap(
                SingleFromCallable(CallableTask(0, bitmap)),
                ActionWrapper(9, app.credential.secondary.AvatarUpdateCall(pepper, imageId)) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>,
            )
            // The upload runs on the io scheduler and delivers on the main thread. Errors are
            // replaced by the Single that LambdaAdapter(13, ErrorMapper(9)) returns.
            val resumed = SingleResumeNext(
                source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                LambdaAdapter(
                    13,
                    ErrorMapper(9),
                ) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<Any>>,
            )
            val uploaded = SingleDoOnSuccess(
                resumed,
                ForwardingCallback(6, CheckInActionHandler(sdkHelper, 16)),
            )
                .compose(RxUtils.withLoading(dialog))
                .compose(ProxyRetentionAction(sdkHelper.rxUtils, false))
            // Maps the upload result through ActionHandler(21, bitmap); this value is what
            // AvatarManager's flatMap passes to its success step.
            SingleMap(
                uploaded,
                ActionWrapper(
                    kind = 4,
                    delegate = ActionHandler(21, bitmap),
                ),
            )
        }
    }
}
