package app.credential.secondary

/**
 * Prints a failure's stack trace and nothing else (the app's role of the R8-merged
 * ActionFunction's kinds 1 to 4, 26 and 27: the debug screens' error callbacks).
 */
class StackTracePrinter : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = (p as Throwable).printStackTrace()
}
