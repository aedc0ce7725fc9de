package core

/**
 * The app's analytics events (Firebase and Smartlook), under the name the checkout imports:
 * `Analytics.logEvent("purchase", "transaction_id" to orderId, …)` is AnalyticsTracker.logEvent.
 */
typealias Analytics = app.analytics.AnalyticsTracker
