package placeholders

// A named string argument ({{name}} placeholders, app.text.NamedValue) under the name the back
// handler imports.
typealias NamedValue = app.text.NamedValue
