package app.markdown3

import io.reactivex.functions.Action

/**
 * The doFinally steps of MarkdownFragment's two render pipelines: kind 0 ends the rendering of
 * content passed in the arguments, kind 1 the loading of the page by its type. Either way the
 * pipeline is over (done, failed or disposed), so the loading indicator goes away.
 */
internal class MarkdownFinallyAction(private val target: MarkdownFragment, private val kind: Int) : Action {

    override fun run() {
        when (kind) {
            0 -> target.setLoading(false)
            else -> target.setLoading(false)
        }
    }
}
