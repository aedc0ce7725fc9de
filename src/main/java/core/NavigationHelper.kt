package core

import app.analytics.ResourceManager
import navigation.AppNavigator

/**
 * The activity's navigator with the texts its routes show (ActivityComponent id 33). No screen in
 * the app asks the component for it.
 */
class NavigationHelper(val navigator: AppNavigator, val resourceManager: ResourceManager)
