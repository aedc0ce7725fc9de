package basket

import app.basket2.OrderNote

/**
 * An order note of the location as the order request builder reads it: the note and what the
 * guest wrote into it.
 */
typealias NoteEntry = OrderNote

/** What the guest wrote into the note ([OrderNote.content]); null or blank when nothing. */
val OrderNote.text: String? get() = content
