package api

// The menu API, under the name these callers import.
typealias MenuService = MenuApi
