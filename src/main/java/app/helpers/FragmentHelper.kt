package app.helpers

import app.analytics.ResourceManager
import app.base.BaseFragment

/**
 * A screen together with the app's resources (FragmentComponent.fragmentHelper, built anew for each
 * request). No screen in the app asks the component for it.
 */
class FragmentHelper(val resourceManager: ResourceManager, val fragment: BaseFragment<*, *, *>)
