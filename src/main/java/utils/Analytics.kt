package utils

/**
 * The app's analytics events (Firebase and Smartlook), under the name the location screens
 * import: `Analytics.logEvent("Location_Phone_Tapped")` is AnalyticsTracker.logEvent.
 */
typealias Analytics = app.analytics.AnalyticsTracker
