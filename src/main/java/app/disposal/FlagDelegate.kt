package app.disposal

// The one-shot flag (ScopedCanceller) under the name the location notification helper imports.
typealias FlagDelegate = ScopedCanceller
