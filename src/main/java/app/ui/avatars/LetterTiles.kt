package app.ui.avatars

import app.ui2.LetterTileBuilder

/**
 * A new builder of the round letter tiles shown in place of a guest's avatar (the bill's users
 * list): set its colours and stroke, then build it with the background colour and the text.
 */
fun newLetterTileBuilder(): LetterTileBuilder = LetterTileBuilder()
