package app.strings

// The named string argument of LocalizedStrings, under the name these callers import.
typealias NamedValue = app.text.NamedValue
