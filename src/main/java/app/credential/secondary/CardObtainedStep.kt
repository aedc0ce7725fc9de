package app.credential.secondary

/**
 * The step after a card was obtained on card registration (the app's role of the R8-merged
 * ActionFunction's kind 9). Registration is unsupported here: the chain starts from an error, so
 * this step never receives a value of its type, and any value it is given fails the chain.
 */
class CardObtainedStep : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        if (p == null) throw NullPointerException()
        throw ClassCastException()
    }
}
