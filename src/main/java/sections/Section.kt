package sections

/**
 * Parts of the home screen that can be asked to refresh or be switched to with a
 * [events.TabChangedEvent].
 */
enum class Section {
    /** The awards (loyalty credit) part: shown after a CREDIT push or a new loyalty account. */
    AWARDS,

    /** The marketing modules, whose content depends on the check-in state. */
    MARKETING,

    /** The primary call to action (check in, order, view the open tab). */
    PRIMARY_ACTION,
}
