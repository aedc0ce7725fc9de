package buttons

/**
 * What a venue's button does (LocationButton.action), under the name the location details screen
 * imports: the same enum as app.buttons.ButtonType.
 */
typealias ButtonAction = app.buttons.ButtonType
