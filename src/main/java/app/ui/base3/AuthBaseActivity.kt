/*
 * Hosts auth screens in an activity whose layout is a fragment container under an app bar, built
 * by AuthBaseBindingInflater, and the activity serves as its own state holder. During onCreate it
 * registers a back-press handler and keeps it enabled only while both stateSource and uiState last
 * emitted true. setupViews wires the toolbar, title and palette into uiDecorator and installs
 * inset listeners on the container and the app bar. Saved-state callbacks are forwarded to
 * presenter, and subclasses supply stateSource and the back-press callback.
 */
package app.ui.base3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.lifecycle.asLiveData
import android.widget.LinearLayout
import app.base.BaseActivity
import app.base.BaseFragmentContract
import app.ui.insets.MultiRouteHandler
import app.databinding.FragmentHostBinding
import ui.backpress.BackPressCallback
import com.elnono.tenants.tenantname.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

abstract class AuthBaseActivity : BaseActivity<FragmentHostBinding>(), BaseFragmentContract {

    final override fun createBindingInflater(): Function1<LayoutInflater, FragmentHostBinding>
        = AuthBaseBindingInflater

    /** The auth screens are their presenter's view (SignUpView and the like). */
    override fun createStateHolder(): BaseFragmentContract = this

    /**
     * Combined with uiState in onCreate, so the back-press handler is enabled only while the
     * latest values of both flows are true.
     */
    abstract val stateSource: Flow<Boolean>
    /**
     * Defaults to a single true, so unless a subclass overrides it the handler's enabled state
     * follows stateSource alone.
     */
    open val uiState: Flow<Boolean> = flowOf(true)
    /**
     * Built lazily on first read, which happens in onCreate after super.onCreate, so binding and
     * getBackPressedCallback() are read then rather than at construction.
     */
    private val backPressedHandler by lazy { BackPressCallback(binding.root as LinearLayout, binding.appBar?.root, binding.fragmentContainer, getBackPressedCallback()) }

    abstract fun getBackPressedCallback(): OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val callback = backPressedHandler
        // The dispatcher calls the most recently added enabled callback, so the handler gets back
        // presses while enabled, and baseCallback is next in line when it is disabled.
        onBackPressedDispatcher.apply {
            addCallback(callback.baseCallback)
            addCallback(callback)
        }
        // combine emits once both flows have emitted, then on every change; for example,
        // stateSource true and uiState false disables the handler. asLiveData with observe(this)
        // ties collection to this activity's lifecycle.
        combine(stateSource, uiState) { state, enabled -> state && enabled }
            .asLiveData()
            .observe(this) { enabled -> backPressedHandler.isEnabled = enabled }
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after super so the activity's own state is restored before the presenter reads the
        // bundle.
        presenter.onRestoreState(savedInstanceState)
    }

    final override fun onSaveInstanceState(outBundle: Bundle) {
        super.onSaveInstanceState(outBundle)
        presenter.onSaveState(outBundle)
    }

    /**
     * Reports the fragment container's id rather than a layout resource.
     */
    final override val layoutId: Int get() = fragmentContainerId

    override fun setupViews() {
        val appBar = binding.appBar
        setSupportActionBar(appBar.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
        }
        uiDecorator.setAppBar(appBar.appBarLayout)
        uiDecorator.setTitle(appBar.titleView)
        val decorator = uiDecorator
        binding.fragmentContainer.setBackgroundColor(decorator.getPalette().backgroundColor)

        // The container and the app bar each get their own MultiRouteHandler, built with different
        // arguments.
        ViewCompat.setOnApplyWindowInsetsListener(binding.fragmentContainer, MultiRouteHandler(2))
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar.appBarLayout, MultiRouteHandler(3))
    }

    protected val fragmentContainerId: Int
        get() = R.id.fragment_container

    /**
     * Writes the title straight into the app bar's title view; a null title leaves it empty.
     */
    fun onRefreshable(title: String?) {
        binding.appBar.titleView.text = title
    }
}
