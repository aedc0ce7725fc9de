/*
 * Holds a location id plus optional table and check numbers. As a data class it compares by value.
 */
package app.flows

data class StartPATPayload(
    val locationId: String,
    val tableNumber: String?,
    val checkNumber: String?
)
