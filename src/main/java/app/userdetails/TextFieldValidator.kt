/*
 * Checks a pair of strings: kind 0 needs both non-blank, and any other kind passes when s2 is
 * blank or equals s1.
 */
package app.userdetails

class TextFieldValidator(private val typeInt: Int) {

    fun validate(
        s1: String,
        s2: String
    ): Boolean {
        return if (typeInt == 0) {
            !s1.isBlank() && !s2.isBlank()
        } else {
            s2.isBlank() || s1 == s2
        }
    }
}
