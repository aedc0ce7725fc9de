package app.api

// The users API, under the name these callers import.
typealias UsersService = api.UsersApi
