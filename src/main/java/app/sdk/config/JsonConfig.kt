package app.sdk.config

// The app's one Moshi set-up, under the name these callers import.
typealias JsonConfig = app.sdk.JsonConfig
