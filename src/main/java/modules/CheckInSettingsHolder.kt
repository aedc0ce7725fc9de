package modules

/**
 * Where the home screen reads the tenant's check-in settings from (TenantSettings.checkins of the
 * settings in effect): the app's ConfigDataManager.
 */
typealias CheckInSettingsHolder = app.analytics.ConfigDataManager
