package app.setup

import app.analytics.DialogFactory
import app.storage.AppRepository
import app.storage.PepperPreferences

/**
 * Encapsulates the session services.
 */
public class SessionServices(
    public val sdkHelper: AppRepository,
    public val storageHelper: PepperPreferences,
    public val uiLoadingManager: DialogFactory)
