package network

// The API client under the name the credential screens import.
typealias ApiClient = app.tasks2.PepperApiClient
