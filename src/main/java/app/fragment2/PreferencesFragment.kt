/*
 * Preferences screen fragment that supplies its base class with a binding factory, a screen name,
 * a title and itself as the view contract. In setupViews it styles the default-tip row, the
 * marketing switch and the notification button, and hides the tip row when the presenter says so.
 * It also wires each control to a ClickListener index and binds two presenter streams to the
 * views. Both observers use the view lifecycle owner, so updates stop once the view is destroyed.
 */
package app.fragment2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import app.base.BaseFragmentContract
import app.checkin.TipManager
import app.checkout3.WindowUtils
import app.credential.secondary.PreferencesTitle
import app.flows.FunctionCallback
import app.response.isVisible
import app.response.setVisibleOrGone
import app.fragment2.BehaviorWrapper
import com.elnono.tenants.tenantname.databinding.FragmentPreferencesBinding

/**
 * Preferences screen: default tip, marketing opt-in and notification settings.
 */
class PreferencesFragment : BaseHiltFragment<PreferencesFragment, TipPresenter, FragmentPreferencesBinding>(), BaseFragmentContract {

    val self: PreferencesFragment = this
    val screenTag: String = "fragPreferences"
    /**
     * The title is computed on the first read of activityTitle; the cast there throws if the lazy
     * value is not a String.
     */
    private val titleLazy: Lazy<Any?> = lazy(PreferencesTitle(this))

    /**
     * Reading this before it is assigned throws; PreferencesUiBinder index 0 reads it to format
     * each tip it receives.
     */
    lateinit var tipManager: TipManager

    /** Shows [message] in a cancelable error dialog. */
    fun showErrorDialog(message: String) = showError(message)

    override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPreferencesBinding = BindingInflater

    override val screenName: String get() = screenTag

    override val activityTitle: String get() = titleLazy.value as String

    override fun createViewContract(): BaseFragmentContract = self

    override fun setupViews() {
        presenter.onStop()
        binding.let { binding ->
            WindowUtils.applyBottomPadding(binding.root, 0, 31)
            uiDecorator.applyTextViewColors(binding.defaultTipTitle)
            uiDecorator.applyTextViewColors(binding.defaultTipValue)
            uiDecorator.applySwitchColors(binding.marketingSwitch)
            uiDecorator.applyViewBackground(binding.tipDivider)
            uiDecorator.applyViewBackground(binding.marketingDivider)
            val button = binding.defaultTipLayout
            setVisibleOrGone(button, presenter.isTipPreferenceVisible())
            // The divider follows the row's computed visibility, so this must run after the row's
            // visibility is set on the line above.
            setVisibleOrGone(binding.tipDivider, isVisible(button))
            uiDecorator.applyTextViewColors(binding.notificationSettingsButton)
            // Indexes 0, 1 and 2 select the tip, marketing and notification branches in
            // ClickListener.
            binding.defaultTipLayout.setOnClickListener(ClickListener(this, 0))
            binding.marketingSwitch.setOnClickListener(ClickListener(this, 1))
            binding.notificationSettingsButton.setOnClickListener(ClickListener(this, 2))
            // Each Tip from this stream goes to PreferencesUiBinder index 0, which writes the
            // formatted tip into defaultTipValue.
            BehaviorWrapper(presenter.consumer, 2).asLiveData()
                .observe(getViewLifecycleOwner(), FunctionCallback(PreferencesUiBinder(this, 0), 3))
            // Values from this stream go to PreferencesUiBinder index 1, which casts them to
            // Boolean and sets the switch; any other type throws.
            presenter.handler.asLiveData()
                .observe(getViewLifecycleOwner(), FunctionCallback(PreferencesUiBinder(this, 1), 3))
        }
    }
}
