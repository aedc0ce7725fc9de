/*
 * Inflates the markdown fragment layout and wraps its views in a FragmentMarkdownBinding. It fails
 * fast with a NullPointerException that names the resource when any required child view is
 * missing. The object itself is the function value the fragment returns as its inflater.
 */
package app.markdown3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.R
import app.databinding.FragmentMarkdownBinding

internal object MarkdownBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMarkdownBinding {

    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentMarkdownBinding {

        // Inflates without attaching, so the layout's own root comes back, while the parent, if
        // any, still supplies layout parameters.
        val inflate = p0.inflate(R.layout.fragment_markdown, p1, false)

        // When attaching is requested, the parent must be non-null or the !! throws.
        if (p2) {
            p1!!.addView(inflate)
        }
        val scrollView = ViewBindings.findChildViewById<ScrollView>(inflate, R.id.markdown_scroll)
        if (scrollView == null) {
            val rid = R.id.markdown_scroll

            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(rid)}")
        }

        // Assumes the layout root is a FrameLayout; otherwise the cast throws.
        val frameLayout = inflate as FrameLayout

        val textView = ViewBindings.findChildViewById<TextView>(inflate, R.id.markdown_text)
        if (textView == null) {
            val rid2 = R.id.markdown_text

            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(rid2)}")
        }

        val progressBar = ViewBindings.findChildViewById<ProgressBar>(inflate, R.id.markdown_progress)
        return if (progressBar == null) {
            val rid3 = R.id.markdown_progress

            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(rid3)}")
        } else {
            // The root FrameLayout is passed as both the first and third arguments, so the binding
            // exposes it twice.
            FragmentMarkdownBinding(frameLayout, scrollView, frameLayout, textView, progressBar)
        }
    }
}
