package utils

// The app's date formatting (app.time.DateFormatter) under the name the sign-in form imports.
typealias DateFormatter = app.time.DateFormatter
