package enums

// The action buttons of a module item, under the package the layout models import.
typealias ButtonType = app.buttons.ButtonType
