package app.sdk.model

// The action buttons of a module item or venue, under the name these callers import.
typealias ButtonType = app.buttons.ButtonType
