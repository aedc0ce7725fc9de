package app.lambdas

// The tip scheme of the SDK's tip models, under the name these callers import.
typealias TipScheme = com.dorvono.peppersdk.model.users.TipScheme
