package app.modules

import api.LayoutApi
import app.checkout3.ErrorMapper
import app.disposal.Optional2
import com.dorvono.peppersdk.model.view.Module
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ModuleFetcher(val repository: ModuleRepository, val moduleId: String, val kind: Int): Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        return  when(kind) {
            0 -> {
                // The input is an Optional2 holding the checked-in venue's id, or nothing.
                val token = (value as Optional2<*>).value as String?
                val client = repository.appComponents
                val tenantId = repository.tenantId
                // The request runs on the io scheduler and is delivered on the main thread. Errors
                // become RestErrors before the error handler wraps the stream.
                client.pepperSdk.getRestService(LayoutApi::class.java)
                    .getModule(moduleId, tenantId, token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext { error: Throwable -> Single.error<Module>(ErrorMapper.map(error)) }
                    .compose(client.rxUtils.errorHandler<Module>())
            }
            else -> {
                // Drops the tracked state for this module id.
                repository.moduleStates.remove(moduleId)
                Unit
            }
        }
    }
}
