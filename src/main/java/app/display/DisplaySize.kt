package app.display

/**
 * How large a menu category group is drawn on the group list: SMALL (the default), LARGE (shown
 * large) or HIDDEN (kept, but not shown).
 */
enum class DisplaySize {
    SMALL,
    LARGE,
    HIDDEN,
}
