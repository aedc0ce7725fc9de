package app.analytics

// The app's analytics events (Firebase Analytics and Smartlook), under the name these callers
// import.
typealias Analytics = AnalyticsTracker
