package listeners

import android.view.View

/**
 * View click listeners wrapping a function; [kind] selects the wrapped role. Kind 19: the home map
 * module's tap (FlowLayout), [target] being the clicks.ClickAction run on each click.
 */
class ClickListenerAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            19 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Function0<Any?>).invoke()
            }
        }
    }
}
