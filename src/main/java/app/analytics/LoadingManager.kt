package app.analytics

// The loading-dialog factory the screens are given, under the name these callers import.
typealias LoadingManager = DialogFactory
