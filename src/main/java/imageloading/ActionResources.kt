package imageloading

// The image requests of a view (app.util.ActionResources) under the name the recommendation list
// imports.
typealias ActionResources = app.util.ActionResources
