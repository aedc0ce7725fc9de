package app.model

// The home-layout module kind (enums.ModuleType: AWARDS, MARKETING, ...) under the name the
// location flow asks the home screen to reload a module by.
typealias ContentCategory = enums.ModuleType
