package app.format

// A named string argument ({{name}} placeholders, app.text.NamedValue) under the name the
// table-number flow formats its messages with.
typealias FormatArg = app.text.NamedValue
