package app.pepper.about

import app.analytics.ConfigDataManager
import com.dorvono.peppersdk.model.settings.TenantSettings

/** The About screen's source of the tenant settings: the config data manager. */
fun AboutFragment.settingsRepository(): ConfigDataManager = configDataManager

/** The settings in force (those of the chosen location, else the tenant's common ones). */
fun ConfigDataManager.currentSettings(): TenantSettings? = activeSettings
