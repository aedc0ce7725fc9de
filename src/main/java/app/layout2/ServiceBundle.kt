/*
 * Holds a StorageHelper, ConfigDataManager and ResourceManager together as read-only properties.
 */
package app.layout2

import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.storage.StorageHelper

class ServiceBundle(
    val storageHelper: StorageHelper,
    val configDataManager: ConfigDataManager,
    val resources: ResourceManager
)
