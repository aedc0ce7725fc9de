package analytics

/**
 * The app's analytics events (Firebase and Smartlook), under the name some screens import:
 * `Analytics.logEvent("Modifier_Header_Tapped")` is AnalyticsTracker.logEvent.
 */
typealias Analytics = app.analytics.AnalyticsTracker
