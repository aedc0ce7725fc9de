/*
 * Sets up the app process: the application holds the Hilt-generated component through
 * componentManager and pulls its manager objects from it in inject(). onCreate then installs
 * RxDogTag and a global RxJava error handler. It starts a background task whose result is handled
 * on the main thread and registers the order state manager on its event bus. Finally it attaches
 * the versioning observer to the process lifecycle and configures Smartlook.
 */
package com.elnono.tenants.tenantname

import app.action.ActionHandler
import adapters.SubscribeCallbackAdapter
import android.app.Application
import android.widget.DatePicker
import android.widget.EditText
import androidx.lifecycle.ProcessLifecycleOwner
import app.checkin.CallbackAdapter
import app.checkin.OrderNotifier
import app.checkin.OrderStateManager
import com.google.android.material.textfield.TextInputLayout
import com.smartlook.android.core.api.Smartlook
import com.smartlook.android.core.api.extension.setSensitive
import com.uber.rxdogtag.RxDogTag
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.injection.AppComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import app.sorting.ListHelper
import app.tasks2.CallableTask
import app.versioning.VersionChecker

/**
 * generatedComponent hands out the component built by componentManager, which is created once per
 * Application instance.
 */
class TenantApplication: Application(), GeneratedComponentManager<Any> {
    lateinit var tabTrackingManager: OrderNotifier
    lateinit var oc2OrderTrackingManager: OrderStateManager
    lateinit var versioningProvider: VersionChecker
    var injected = false

    val componentManager = ApplicationComponentManager(ListHelper(15, this))

    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    /**
     * inject must come first, because the lateinit managers used below are only assigned there.
     */
    override fun onCreate() {
        inject()

        // RxDogTag is installed before the error handler is set and before the subscription below,
        // so errors from that chain carry the place where it was subscribed.
        RxDogTag.install()
        RxJavaPlugins.setErrorHandler(SubscribeCallbackAdapter(26, app.credentials.UndeliverableErrorHandler()))

        // The CallableTask runs on the io scheduler, and its result is delivered on the main
        // thread.
        val disposable = SingleFromCallable(CallableTask(7, tabTrackingManager))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackAdapter(22, ActionHandler(23, tabTrackingManager)))
        tabTrackingManager.disposables += disposable
        oc2OrderTrackingManager.eventBus.register(oc2OrderTrackingManager)
        // ProcessLifecycleOwner reports the whole app moving to the foreground or background, not
        // any single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(versioningProvider.lifecycleObserver)

        // Smartlook configuration
        Smartlook.getInstance().preferences.setProjectKey("YOUR_SMARTLOOK_PROJECT_KEY")
        // Every EditText, TextInputLayout and DatePicker is marked sensitive in Smartlook, so
        // their contents are kept out of recordings.
        setSensitive(EditText::class.java, true)
        setSensitive(TextInputLayout::class.java, true)
        setSensitive(DatePicker::class.java, true)
    }

    /**
     * The injected flag makes the lookups run only once. super.onCreate() sits outside the guard
     * and runs on every call.
     */
    fun inject() {
        if (!injected) {
            injected = true

            // Each provider is read once, and the casts expect them to yield these manager types.
            val appComponent = componentManager.generatedComponent() as AppComponent
            tabTrackingManager = appComponent.appProvider.get() as OrderNotifier
            appComponent.configDataManager.get()
            oc2OrderTrackingManager = appComponent.networkProvider.get() as OrderStateManager
            versioningProvider = appComponent.requestProvider.get()
        }

        super.onCreate()
    }

    companion object {
        private val defaultValue = 0
    }
}
