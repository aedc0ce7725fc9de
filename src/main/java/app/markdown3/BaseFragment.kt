package app.markdown3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BasePresenter
import app.base.HiltScreenFragment
import app.injection.FragmentComponent

/**
 * The Hilt base of MarkdownFragment: the screen gives its binding inflater as [inflater]. Its
 * presenter, a MarkdownState, needs nothing from the component; the page's markdown renderer
 * (TextLinkifier) comes from the app component.
 */
abstract class BaseFragment<V, T : BasePresenter, VB : ViewBinding> : HiltScreenFragment<V, T, VB>() {

    abstract val inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    final override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> VB = inflater

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(component: FragmentComponent): T {
        // The page's markdown renderer and asset loader, as the other markdown screens get it.
        (this as? MarkdownFragment)?.markdownManager = component.appComponent.textLinkifierProvider.get()
        return MarkdownState() as T
    }
}
