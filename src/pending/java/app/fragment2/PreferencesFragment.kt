package app.fragment2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import app.base.BaseFragmentContract
import app.checkin.TipManager
import app.checkout3.WindowUtils
import app.credential.secondary.SwitchedTask
import app.flows.FunctionCallback
import app.response.isVisible
import app.response.setVisibleOrGone
import app.transform.BehaviorWrapper
import com.elnono.tenants.tenantname.databinding.FragmentPreferencesBinding

/**
 * Preferences screen: default tip, marketing opt-in and notification settings.
 */
class PreferencesFragment : BaseHiltFragment<PreferencesFragment, TipPresenter, FragmentPreferencesBinding>(), BaseFragmentContract {

    val self: PreferencesFragment = this
    val screenTag: String = "fragPreferences"
    /**
     * The title is resolved once, on first access, then cached.
     */
    private val titleLazy: Lazy<Any?> = lazy(SwitchedTask(28, this))

    lateinit var tipManager: TipManager

    override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPreferencesBinding = BindingInflater

    override fun getScreenName(): String = screenTag

    override fun getActivityTitle(): String = titleLazy.value as String

    override fun createViewContract(): BaseFragmentContract = self

    override fun setupViews() {
        getPresenter().onStop()
        getBinding().let { binding ->
            WindowUtils.applyBottomPadding(binding.root, 0, 31)
            getUiDecorator().applyTextViewColors(binding.defaultTipTitle)
            getUiDecorator().applyTextViewColors(binding.defaultTipValue)
            getUiDecorator().applySwitchColors(binding.marketingSwitch)
            getUiDecorator().applyViewBackground(binding.tipDivider)
            getUiDecorator().applyViewBackground(binding.marketingDivider)
            val button = binding.defaultTipLayout
            // The tip row's visibility is set first because the divider below copies it.
            setVisibleOrGone(button, getPresenter().isTipPreferenceVisible())
            // This must run after the line above, or the divider would follow a stale visibility.
            setVisibleOrGone(binding.tipDivider, isVisible(button))
            getUiDecorator().applyTextViewColors(binding.notificationSettingsButton)
            // These indices select the matching branches in ClickListener.
            binding.defaultTipLayout.setOnClickListener(ClickListener(this, 0))
            binding.marketingSwitch.setOnClickListener(ClickListener(this, 1))
            binding.notificationSettingsButton.setOnClickListener(ClickListener(this, 2))
            // Both observers are bound to the view lifecycle so they stop before the binding goes
            // away. The first delivers a Tip to binder index 0.
            BehaviorWrapper(getPresenter().consumer, 2).asLiveData()
                .observe(getViewLifecycleOwner(), FunctionCallback(PreferencesUiBinder(this, 0), 3))
            // The value emitted here must be a Boolean, because binder index 1 casts it to one.
            getPresenter().handler.asLiveData()
                .observe(getViewLifecycleOwner(), FunctionCallback(PreferencesUiBinder(this, 1), 3))
        }
    }
}
