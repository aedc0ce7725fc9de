package layoutengine

import android.view.View
import android.view.ViewGroup

/**
 * What a [LayoutEngine] inflated for the home screen: the [getRoot] view the fragment returns from
 * onCreateView, and the [moduleContainer] the binder fills with one view per home module.
 */
class LayoutEngineResult(private val root: View, val moduleContainer: ViewGroup) {
    fun getRoot(): View = root
}
