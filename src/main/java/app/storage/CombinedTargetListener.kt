package app.storage

// The string replacements LocalizedStrings holds, under the name these callers import.
typealias CombinedTargetListener = app.strings.StringsLoader
