package app.checkin

// The template argument type, under the name these callers import.
typealias NamedValue = app.text.NamedValue
