package app.privacy

import app.analytics.DialogFactory
import app.base.BasePresenter
import app.storage.AppRepository

/**
 * The presenter of the privacy screen (fragment component id 44): it reaches the backend through
 * [sdkHelper] and shows its progress and error dialogs through [dialogFactory].
 */
class PrivacyPresenter(
    val sdkHelper: AppRepository,
    val dialogFactory: DialogFactory,
) : BasePresenter()
