package display

/**
 * How a menu category group is drawn ("displayCode" of a MenuV4CategoryGroup; the enum is read by
 * name, and null when the key is missing). The code names no value of its own.
 */
enum class DisplayCode
