package app.layout2

import app.analytics.ConfigDataManager
import app.analytics.ResourceManager

/**
 * Carries the config data and resource managers together as one argument.
 */
class ConfigResources(
    val configDataManager: ConfigDataManager,
    val resourceManager: ResourceManager
)
