package app.ui

import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.storage.AppRepository

/**
 * GdprClickListener uses sdkHelper to send consent and loadingManager for the spinner.
 */
class GdprViewModel(
    val sdkHelper:  AppRepository,
    val loadingManager: DialogFactory,
    val resourceManager: ResourceManager,
) : BasePresenter()
