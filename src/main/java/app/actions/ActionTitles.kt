package app.actions

/** The history titles under the package the details screen imports them from. */
typealias ActionTitles = app.actions.titles.ActionTitles
