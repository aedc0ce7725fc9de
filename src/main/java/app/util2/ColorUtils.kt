package app.util2

// androidx.core's colour helpers (setAlphaComponent, ...), under the name these callers import.
typealias ColorUtils = androidx.core.graphics.ColorUtils
