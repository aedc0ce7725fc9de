package app.text

/**
 * One named argument of a localized string: LocalizedStrings.format puts [value] in place of
 * each {{name}} placeholder of the text, e.g. NamedValue("amount", "£5.00") fills {{amount}}.
 */
data class NamedValue(val name: String, val value: String)
