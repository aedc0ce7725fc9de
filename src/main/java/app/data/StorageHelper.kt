package app.data

// The preferences store of ProviderFactory id 2, under the name its callers in this package use.
typealias StorageHelper = app.storage.PepperPreferences
