package app.home

// The button types the home actions (check-in, tabs, booking, pay at table) fetch venues for.
typealias ButtonType = app.buttons.ButtonType
