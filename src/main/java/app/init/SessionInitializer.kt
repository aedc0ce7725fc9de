package app.init

import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.boot.BootPresenter
import app.localization.LocalizedStrings
import app.modules.ModuleRepository
import app.storage.AppRepository
import app.storage.PepperPreferences
import app.versioning.VersionChecker

/**
 * The boot presenter (ActivityComponent id 31). Boot runs in three steps, each posting its outcome
 * to the BootActivity through dispatch:
 * 1. start(): the version check (BootSubscribeAction 0 → BootResultHandler 0, errors 1);
 *    up to date goes on to step 2, an update or a recommended version opens the update dialog.
 * 2. refreshConfigData(): the tenant settings (→ BootSubscribeAction 1, errors BootResultHandler 2).
 * 3. the layout fetch (→ BootResultHandler 3, errors 4): home with stored credentials, Welcome
 *    without, the boot error with its retry button otherwise.
 */
class SessionInitializer(
    val layoutFetcher: ModuleRepository,
    val storageHelper: PepperPreferences,
    val versioningProvider: VersionChecker,
    val resourceManager: ResourceManager,
    val localizedStrings: LocalizedStrings,
    val configDataManager: ConfigDataManager,
    val sdkHelper: AppRepository
) : BasePresenter(), BootPresenter {

    /** Runs [action] with the BootActivity, now or as soon as it is attached. */
    fun dispatch(action: Function1<Any?, Any?>) {
        runWhenReady(action)
    }

    fun start() {
        BootSubscribeAction(this, 0).run()
    }

    override fun refreshConfigData() {
        disposables.add(
            configDataManager.loadTenantSettings()
                .subscribe(BootSubscribeAction(this, 1)) { error -> BootResultHandler(this, 2).invoke(error) }
        )
    }
}
