/*
 * Appends EmojiInputFilter to an EditText and checks which characters survive setText.
 */
package app.drawable

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Name fields of sign-up and profile: the filter the screens add to the first and last name. */
@RunWith(RobolectricTestRunner::class)
class EmojiInputFilterTest {
  /**
   * Adding to the existing filters keeps any filters the EditText already had.
   */
  private val nameField = EditText(RuntimeEnvironment.getApplication()).apply { filters = filters + EmojiInputFilter() }

  private fun typed(text: String): String {
    nameField.setText(text)
    return nameField.text.toString()
  }

  @Test
  fun namesKeepLettersSpacesAndAccentsButLoseEmojiDigitsAndSymbols() {
    assertEquals("Zoë Ní Bhriain", typed("Zoë Ní Bhriain"))
    // Only the emoji is removed, and the spaces on both sides of it remain, leaving a double
    // space.
    assertEquals("Ada  Lovelace", typed("Ada 😀 Lovelace"))
    assertEquals("Ada", typed("A1d2a3"))
    assertEquals("OBrien", typed("O'Brien!@#"))
    assertEquals("AnneMarie", typed("Anne-Marie_"))
  }
}
