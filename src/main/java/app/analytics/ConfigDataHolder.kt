/*
 * Holds one ConfigDataManager and exposes it as a read-only property.
 */
package app.analytics

class ConfigDataHolder(val configDataManager: ConfigDataManager)
