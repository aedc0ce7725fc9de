package callbacks

/**
 * Callbacks that capture nothing; [kind] selects which. Kind 20 is the after-tap hook of the home
 * screen's map module (FlowLayout), run by clicks.ClickAction after the module's HomeAction: the
 * map adds nothing of its own to the tap, so it only completes.
 */
class DefaultCallback(@JvmField val kind: Int) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            20 -> return
        }
    }
}
