package app.search

// What the venue search filters by, under the names the navigator opens it with: the services
// a venue offers (app.buttons.ButtonType) and a selected tag filter (app.filters.StringPair).
typealias ItemType = app.buttons.ButtonType
typealias Filter = app.filters.StringPair
