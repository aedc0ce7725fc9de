package app.sdk

// The preferences store of ProviderFactory id 2, under the name CheckInSessionController uses.
typealias StoragePreferences = app.storage.PepperPreferences
