/*
 * Fetches version data from VersionApi and maps it to a check result. A shared flag decides
 * whether checks run on resume and whether the update dialog may be shown. fetchVersion only
 * builds a Single; VersionLifecycleObserver in mode 0 subscribes to it on each resume and clears
 * the subscriptions on pause. The flag starts true, is set to true again by LambdaAdapter mode 1,
 * and is cleared by VersionCheckFunction in its fallback mode.
 */
package app.versioning

import api.VersionApi
import app.callbacks.CallbackDispatcher
import app.checkin.CallbackAdapter
import app.checkin.ResultMapper
import org.greenrobot.eventbus.EventBus
import app.rx.RxTransformers
import app.storage.AppRepository
import com.dorvono.peppersdk.model.version.VersioningResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

class VersionChecker(val sdkHelper: AppRepository, val eventBus: dagger.Lazy<EventBus>) {
    val disposables = CompositeDisposable()
    /**
     * Read by VersionLifecycleObserver before each fetch and by VersionCheckFunction mode 0 before
     * posting the dialog event.
     */
    val checking = AtomicBoolean(true)
    val lifecycleObserver = VersionLifecycleObserver(0, this)

    @Suppress("UNCHECKED_CAST")
    fun fetchVersion(): SingleOnErrorReturn<Any> {
        val helper = sdkHelper
        val single: Single<VersioningResponse> =
            (helper.pepperSdk.getRestService(VersionApi::class.java) as VersionApi).getVersions()
        val observed = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val errorMapper = ResultMapper(9)
        // A failed request is handed to ResultMapper(9) through LambdaAdapter mode 13. Its return
        // value is used as the SingleSource that replaces the failed one.
        val resumeFunction = LambdaAdapter(13, errorMapper)
        val resumed: Single<VersioningResponse> = SingleResumeNext(
            observed,
            resumeFunction as Function<Throwable, SingleSource<VersioningResponse>>
        )
        // The retry and error-handling transformers are applied after the resume step, so they
        // wrap the already resumed source.
        val transformed = resumed.compose(RxTransformers.applyRetry(helper.rxUtils)).compose(RxTransformers.applyErrorHandling(null))
        val versionCheck = VersionCheckFunction(this, 1)
        val mapper = CallbackAdapter(29, versionCheck)
        val mapped = SingleMap(transformed, mapper)
        val errorResult = CallbackDispatcher(28)
        // Errors that still reach this point become the value produced by CallbackDispatcher(28)
        // instead of an error signal.
        return SingleOnErrorReturn(mapped, errorResult, null)
    }

    companion object {
        @JvmStatic
        fun parseBuildNumber(version: String?): Int {
            if (version != null) {
                // The build number is the fourth dot-separated part of the version
                val parts = version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val buildNumber = parts.getOrNull(3)?.toIntOrNull()
                if (buildNumber != null) {
                    return buildNumber
                }
            }
            return 0
        }
    }
}
