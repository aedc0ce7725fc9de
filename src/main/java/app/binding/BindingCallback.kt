package app.binding

import android.text.method.LinkMovementMethod
import app.databinding.FragmentAboutBinding

/**
 * R8 function group of results a screen puts into its view binding.
 * Kind 17 (the About screen, [binding] its FragmentAboutBinding): the rendered About text (the
 * linkified markdown page) goes into the text view, whose links open on tap.
 */
class BindingCallback(
    @JvmField val kind: Int,
    @JvmField val binding: Any,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            17 -> {
                val about = binding as FragmentAboutBinding
                about.aboutText.text = p1 as CharSequence
                about.aboutText.movementMethod = LinkMovementMethod.getInstance()
            }
            else -> throw IllegalArgumentException("Unknown BindingCallback kind $kind")
        }
        return Unit
    }
}
