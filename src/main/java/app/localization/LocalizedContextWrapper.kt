/*
 * Wraps a Context so that getResources returns a ResourcesProvider, built once per wrapper on
 * first use over the wrapped context's resources. Contexts made for configuration overrides are
 * wrapped again, so localized lookups carry over to them.
 */
package app.localization

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources

class LocalizedContextWrapper internal constructor(context: Context) : ContextWrapper(context) {

    private val resources: ResourcesProvider by lazy {
        buildLocalizedResources()
    }

    private fun buildLocalizedResources(): ResourcesProvider = ResourcesProvider(super.getResources())

    /**
     * overrideConfiguration is applied: the result keeps localized lookups and the requested
     * configuration.
     */
    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        return LocalizedContextWrapper(super.createConfigurationContext(overrideConfiguration))
    }

    override fun getResources(): Resources = resources
}
