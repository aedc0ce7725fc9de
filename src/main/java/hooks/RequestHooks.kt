package hooks

// The request callbacks of the activation step (app.checkin.ResultMapper: 1, 2 and 3 log the
// activation's start, success and error; 9 maps a failure to the backend's error) under the name
// the activation presenter imports.
typealias RequestHooks = app.checkin.ResultMapper
