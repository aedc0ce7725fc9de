package app.modules

import app.api.ModuleApi
import app.disposal.Optional2
import app.errors.ErrorFallback
import app.network.NetworkTransformers
import app.rx.RxFunctionAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ModuleFetcher(val repository: ModuleRepository, val moduleId: String, val kind: Int): Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        return  when(kind) {
            0 -> {
                // The input must be an Optional2 holding a String token.
                val token = (value as Optional2<*>).value as String
                val client = repository.client
                val tenantId = repository.tenantId
                // The request runs on the io scheduler and is delivered on the main thread. Errors
                // become the fallback before callHandler wraps the stream.
                client.serviceFactory.create(ModuleApi::class.java)
                    .getModule(moduleId, tenantId, token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(RxFunctionAdapter(13, ErrorFallback(9)))
                    .compose(NetworkTransformers.wrap(client.callHandler))
            }
            else -> {
                // Drops the tracked state for this module id.
                repository.moduleStates.remove(moduleId)
                Unit
            }
        }
    }
}
