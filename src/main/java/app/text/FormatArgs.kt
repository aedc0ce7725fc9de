package app.text

// Other names callers use for a named string argument ({{name}} placeholder value).
typealias FormatArg = NamedValue

typealias FormatArgument = NamedValue

typealias ActionContextSummary = NamedValue
