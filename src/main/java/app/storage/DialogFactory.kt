package app.storage

// The loading-dialog factory the screens are given, under the name these callers import.
typealias DialogFactory = app.analytics.DialogFactory
