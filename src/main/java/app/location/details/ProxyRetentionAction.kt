/*
 * One object serves three callback roles, and each role casts owner to the type it needs. As an
 * Action it sets the view model's loading flag and posts a marketing AwardsTabEvent. As a success
 * listener it stores enabled under "proxy_retention" in default shared preferences. As a Single
 * transformer it wraps a stream with subscribe, finally, error and retry hooks. An owner of the
 * wrong type throws ClassCastException.
 */
package app.location.details

import android.content.Context
import androidx.core.content.edit
import app.checkout3.ActionDispatcher
import app.checkout3.ErrorConsumer
import app.checkout3.ErrorConsumer2
import app.checkout3.ErrorMapper
import app.init.BootActionFunction
import app.location.AwardsTabEvent
import app.model.ModuleType
import android.preference.PreferenceManager
import app.ui.insets.MultiRouteHandler
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.functions.Action

class ProxyRetentionAction(private val owner: Any, private val enabled: Boolean) :
    Action, OnSuccessListener<Void>, SingleTransformer<Any, Any> {

    override fun run() {
        val viewModel = owner as LocationDetailsViewModel
        viewModel.loadingLiveData.value = enabled
        viewModel.eventBus.post(AwardsTabEvent(ModuleType.MARKETING))
    }

    override fun onSuccess(result: Void?) {
        val pref = PreferenceManager.getDefaultSharedPreferences(owner as Context)
        pref.edit {
            putBoolean("proxy_retention", enabled)
        }
    }

    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        // doOnError comes after onErrorResumeNext, so it sees only errors from the resumed stream;
        // retryWhen wraps everything above it, so each retry runs the subscribe hook again.
        return upstream.doOnSubscribe(ErrorConsumer(8, ActionDispatcher(2)))
            .doFinally(MultiRouteHandler(10))
            .onErrorResumeNext(
                ErrorConsumer(
                    1,
                    BootActionFunction(
                        owner as ErrorMapper,
                        enabled,
                        7
                    )
                )
            )
            .doOnError(ErrorConsumer(2, ErrorConsumer2(owner as ErrorMapper, 0)))
            .retryWhen(MultiRouteHandler(11))
    }
}
