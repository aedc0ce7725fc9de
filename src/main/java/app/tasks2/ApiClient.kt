package app.tasks2

// The API client under the name some Kotlin callers import.
typealias ApiClient = PepperApiClient
