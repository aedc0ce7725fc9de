package app.strings

// The named string argument of LocalizedStrings ({{name}} in a template), under the name these
// callers import.
typealias NamedArg = app.text.NamedValue
