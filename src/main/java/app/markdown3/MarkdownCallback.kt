/*
 * Routes a value by action code. Code 0 linkifies a String through markdownManager and returns the
 * result. Codes 1 and 4 turn loading on, 2 and 5 put a Spannable into the text view, and 3 and any
 * other code print a Throwable. Each cast throws if the value has another type.
 */
package app.markdown3

import android.text.Spannable

// The action selects which step of the markdown pipeline this callback serves.
internal class MarkdownCallback(private val markdownFragment: MarkdownFragment, private val action: Int) : (Any?) -> Any {

    override fun invoke(v: Any?): Any {

        // The fragment passes code 6 for errors in its type-based pipeline; that code falls into
        // else.
        return when (this.action) {
            0 -> this.markdownFragment.markdownManager.linkify(v as String)
            1 -> {
                this.markdownFragment.setLoading(true)
                Unit
            }
            2 -> {
                markdownFragment.binding.markdownText.setText(v as Spannable)

                Unit
            }
            3 -> {
                (v as Throwable).printStackTrace()

                Unit
            }
            4 -> {
                this.markdownFragment.setLoading(true)
                Unit
            }
            5 -> {
                markdownFragment.binding.markdownText.setText(v as Spannable)

                Unit
            }

            else -> {
                (v as Throwable).printStackTrace()
                Unit
            }
        }
    }
}
