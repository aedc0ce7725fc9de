package app.gpay

/** The bill and checkout presenters' name for [GooglePayManager]. */
typealias GooglePayService = GooglePayManager
