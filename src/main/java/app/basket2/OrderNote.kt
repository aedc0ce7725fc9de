/*
 * An order note with a title and a description; its content may be null.
 */
package app.basket2

data class OrderNote(
    val title: String,
    val description: String,
    val content: String?
)
