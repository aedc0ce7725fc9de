package app.storage

// The app keeps one preferences store (ProviderFactory id 2) and one repository over the API
// client (id 8). Callers name them by the field they were injected into; these names point at the
// real classes so every caller shares the same instance.
typealias AppPreferences = PepperPreferences
typealias StorageHelper = PepperPreferences
typealias StoragePreferences = PepperPreferences
typealias SdkHelper = AppRepository
