package app.pepper.about

/** The about screen's click listeners under the name AboutFragment builds them by: ActionClickListener. */
typealias AboutClickListener = ActionClickListener
