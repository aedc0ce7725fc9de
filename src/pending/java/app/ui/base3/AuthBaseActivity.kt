package app.ui.base3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.lifecycle.asLiveData
import app.base.BaseActivity
import app.ui.insets.MultiRouteHandler
import app.databinding.FragmentHostBinding
import ui.backpress.BackPressCallback
import com.elnono.tenants.tenantname.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * Host for auth screens. Back handling is enabled only while both stateSource and uiState last
 * emitted true.
 */
abstract class AuthBaseActivity : BaseActivity<FragmentHostBinding>() {

    final override val bindingInflater: Function1<LayoutInflater, FragmentHostBinding>
        get() = AuthBaseBindingInflater

    abstract val stateSource: Flow<Boolean>
    /**
     * Defaults to a single true, so stateSource alone decides unless a subclass overrides this.
     */
    open val uiState: Flow<Boolean> = flowOf(true)
    /**
     * Lazy, so the abstract getBackPressedCallback runs on first use in onCreate rather than
     * during base-class construction, before subclass fields are set.
     */
    private val backPressedHandler by lazy { BackPressCallback(getBackPressedCallback()) }

    abstract fun getBackPressedCallback(): OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val callback = backPressedHandler
        onBackPressedDispatcher.apply {
            // Order matters: the dispatcher tries the most recently added enabled callback first,
            // so this wrapper runs ahead of baseCallback.
            addCallback(callback.baseCallback)
            addCallback(callback)
        }
        // observe(this) ties collection to the activity lifecycle. Either flow emitting false
        // disables the wrapper.
        combine(stateSource, uiState) { state, enabled -> state && enabled }
            .asLiveData()
            .observe(this) { enabled -> backPressedHandler.isEnabled = enabled }
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        getPresenter().onRestoreState(savedInstanceState)
    }

    final override fun onSaveInstanceState(outBundle: Bundle) {
        super.onSaveInstanceState(outBundle)
        getPresenter().onSaveState(outBundle)
    }

    final override fun getToolbarId(): Int = fragmentContainerId

    override fun setupViews() {
        val appBar = getBinding().appBar
        setSupportActionBar(appBar.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
        }
        getUiDecorator().setAppBar(appBar.appBarLayout)
        getUiDecorator().setTitle(appBar.titleView)
        val decorator = getUiDecorator()
        getBinding().fragmentContainer.setBackgroundColor(decorator.getPalette().backgroundColor)

        ViewCompat.setOnApplyWindowInsetsListener(getBinding().fragmentContainer, MultiRouteHandler(2))
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().appBar.appBarLayout, MultiRouteHandler(3))
    }

    protected val fragmentContainerId: Int
        get() = R.id.fragment_container

    final override fun onRefreshable(title: String?) {
        getBinding().appBar.titleView.text = title
    }
}
