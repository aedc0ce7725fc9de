package app.model

// What a venue button does (app.buttons.ButtonType: TABLE_ORDER, CHECKIN, ...) under the name the
// location flow asks the order coordinator for scenarios by.
typealias Scenario = app.buttons.ButtonType
