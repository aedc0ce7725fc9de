package app.bill.filter

/** The screen whose field list and filter texts FilterInputHandler updates. */
typealias FieldsScreen = DebugLocalizationDialogFragment
