/*
 * Builds a form with a picker card, a text-input card, a switch card and two buttons, and keeps it
 * in step with GoogleSignInViewModel. setupViews styles the sections, fills or hides parts of the
 * switch section, attaches listeners and launches four coroutines in the fragment's lifecycle
 * scope. While the fragment is started the action bar's up arrow is hidden, and onStop shows it
 * again.
 */
package app.signin

import actions.ActionCallback
import app.base.BaseActivity
import app.base.BaseFragmentContract
import app.checkout3.WindowUtils
import app.databinding.ViewHolderBinding
import app.response.AppUtils
import app.text.NamedValue
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class GoogleSignInFragment : InjectableFragment<GoogleSignInFragment, GoogleSignInViewModel, ViewHolderBinding>(), BaseFragmentContract {
    override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> ViewHolderBinding =
        ViewHolderBinding::inflate

    private val tag: String = "GoogleSignInDialog"
    /**
     * Resolved on the first read of activityTitle, then cached.
     */
    private val headline: String by lazy(TitleProvider(0, this))
    private val self: GoogleSignInFragment = this
    private val backCallback = ActionCallback(this, false, 2)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // With the fragment as owner, the callback is only active while the fragment is started
        // and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * A null activity makes this a no-op, but a host that is not a BaseActivity would throw at the
     * cast.
     */
    override fun onStart() {
        super.onStart()
        (activity as BaseActivity<*>?)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onStop() {
        super.onStop()
        (activity as BaseActivity<*>?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override val screenName get() = tag
    override val activityTitle get() = headline
    override fun createViewContract() = self

    override fun setupViews() {
        val dialogSurface: View = binding.root
        WindowUtils.applyBottomPadding(dialogSurface, 0, 31)

        // Centers the content horizontally on large screens
        if (WindowUtils.isLargeScreen(requireContext())) {
            // Example: a window width of 2000 and a capped width of 1200 give 400 on each side;
            // the top and bottom padding are kept.
            val horizontalPadding =
                (WindowUtils.getWindowBounds(requireContext()).width() - WindowUtils.getBoundsCapped(requireContext()).width()) / 2
            dialogSurface.setPadding(
                horizontalPadding,
                dialogSurface.paddingTop,
                horizontalPadding,
                dialogSurface.paddingBottom
            )
        }

        // Every card, text, input and the primary button get theme colours; the secondary button
        // is left unstyled.
        themeHelper.applyCardColors(binding.pickerCard, true)
        themeHelper.applyTextSecondaryColors(binding.pickerSection.titleText)
        themeHelper.applyTextViewColors(binding.pickerSection.bodyText)
        themeHelper.applyInputLayoutColors(binding.pickerSection.secondaryInput)
        themeHelper.applyEditTextColors(binding.pickerSection.primaryInput)
        themeHelper.applyCardColors(binding.textInputCard, true)
        themeHelper.applyTextSecondaryColors(binding.textInputTitle)
        themeHelper.applyInputLayoutColors(binding.textInputLayout)
        themeHelper.applyEditTextColors(binding.textInput)
        themeHelper.applyCardColors(binding.switchCard, true)
        themeHelper.applyTextViewColors(binding.switchSection.titleText)
        themeHelper.applyTextViewColors(binding.switchSection.bodyText)
        themeHelper.applySwitchColors(binding.switchSection.primaryInput)
        themeHelper.applyButtonColors(binding.primaryButton)
        // Only the switch section's body text and switch stay in use.
        AppUtils.setVisible(binding.switchSection.secondaryInput, false)

        binding.switchSection.bodyText.text = getString(2131952447, NamedValue("applicationName", configDataManager.defaultTitle.toString()))
        AppUtils.setVisible(binding.switchSection.titleText, false)

        AppUtils.onTextChanged(binding.textInput, ValueSinkLambda(this, 0))
        // This matches SubmitUserDetailsCollector, which counts consentFlow only when auto-accept
        // is enabled.
        AppUtils.setVisible(binding.switchSection.primaryInput, configDataManager.isAutoAcceptEnabled)
        binding.switchSection.primaryInput.setOnCheckedChangeListener(CheckedChangeHandler(1, this))
        // All three clicks share ClickHandler and differ only in the second argument.
        binding.pickerSection.primaryInput.setOnClickListener(ClickHandler(this, 0))
        binding.primaryButton.setOnClickListener(ClickHandler(this, 1))
        binding.secondaryButton.setOnClickListener(ClickHandler(this, 2))
        // Waits for RESUMED, then reads one canSubmit value through SettingsFlowCollector.
        lifecycleScope.launch {
            ResumedLifecycleCollector(this@GoogleSignInFragment)
        }
        lifecycleScope.launch {
            SubmitStateCollector(this@GoogleSignInFragment)
        }
        // These two repeat on viewLifecycleOwner, so their work is cancelled on each stop and
        // restarted on each start.
        lifecycleScope.launch {
            LifecycleStartedCollector(this@GoogleSignInFragment)
        }
        lifecycleScope.launch {
            ViewModelStartedCollector(this@GoogleSignInFragment)
        }
    }
}
