package app.modules

// The home-layout module kind under the name this package's users import.
typealias ModuleType = enums.ModuleType
