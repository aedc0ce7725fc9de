package storage

// The preferences store of ProviderFactory id 2, under the name its callers import from here.
typealias StorageHelper = app.storage.PepperPreferences
