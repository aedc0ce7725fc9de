/*
 * Builds the user details screen: it styles the inputs and wires them to the view model, then
 * mirrors the view model's flows back into the views. Typing in the name fields goes to
 * checkFirstName and checkLastName. The view model answers through firstNameState, lastNameState
 * and saveEnabled, which the collectors below write into the inputs and the save button. Button
 * clicks go to the view model or to UserDetailsClickListener, and a layout observable drives
 * UserDetailsObserver. All collectors are launched from setupViews on the view lifecycle scope, so
 * they stop when the view is destroyed.
 */
package app.userdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.R
import app.base.BaseFragmentContract
import app.checkout3.WindowUtils
import com.elnono.tenants.tenantname.databinding.FragmentUserDetailsBinding
import app.drawable.CoordinatorLayoutObservable
import app.drawable.EmojiInputFilter
import app.response.AppUtils
import app.rx.ConsumerAdapter
import kotlinx.coroutines.launch

class UserDetailsFragment : BaseHiltFragment<UserDetailsFragment, UserDetailsViewModel, FragmentUserDetailsBinding>(), BaseFragmentContract {
    override fun createBindingFactory(): BindingInflater<FragmentUserDetailsBinding> {
        return UserDetailsBindingInflater
    }
    override val screenName: String = "fragUserDetails"
    /**
     * Resolved lazily, on first read, because resourceManager is needed to look the title up.
     */
    override val activityTitle: String by lazy { resourceManager.getString(R.string.user_details) }
    override fun createViewContract(): BaseFragmentContract = this

    /** The binding's views under the names setupViews reads them by. */
    val ui: UserDetailsViews get() = UserDetailsViews(binding)

    /** The view model, as setupViews calls it. */
    fun presenter(): UserDetailsViewModel = presenter

    /** The fragment's subscriptions, disposed with the view. */
    val disposables2 get() = disposables

    override fun onResume() {
        super.onResume()
        presenter().onStop()
    }

    override fun setupViews() {
        ui.run {
            // Save starts disabled; only the saveEnabled collector below turns it on.
            saveButton.isEnabled = false
            uiDecorator.applyInputLayoutColors(firstNameLayout)
            uiDecorator.applyEditTextColors(firstNameInput)
            uiDecorator.applyInputLayoutColors(lastNameLayout)
            uiDecorator.applyEditTextColors(lastNameInput)
            uiDecorator.applyInputLayoutColors(dateLayout)
            uiDecorator.applyEditTextColors(dateInput)
            uiDecorator.applyInputLayoutColors(phoneLayout)
            uiDecorator.applyEditTextColors(phoneInput)
            uiDecorator.applyButtonColors(saveButton)
            uiDecorator.applyTextAccentColors(textLink)
            uiDecorator.applyButtonColors(cancelButton)
            firstNameInput.apply {
                // Appends EmojiInputFilter to the existing filters rather than replacing them, so
                // any filters already set on the input stay in force.
                filters = filters + EmojiInputFilter()
                AppUtils.addTextWatcher(this, { presenter().checkFirstName(it) })
            }
            lastNameInput.apply {
                filters = filters + EmojiInputFilter()
                AppUtils.addTextWatcher(this, { presenter().checkLastName(it) })
            }
            saveButton.setOnClickListener { presenter().checkToSubmit() }
            textLink.setOnClickListener { KeyboardUtils.hideKeyboard(textLink); presenter().changePassword() }
            dateInput.setOnClickListener() { presenter().showDatePicker() }
            cancelButton.setOnClickListener { presenter().cancel() }
        }
        // Both listeners share one class; the second constructor argument selects which action a
        // click performs.
        binding.deleteAccountBtn.setOnClickListener(UserDetailsClickListener(this, UserDetailsClickListener.DELETE_ACCOUNT))
        binding.addSecondaryCredentialBtn.setOnClickListener(UserDetailsClickListener(this, UserDetailsClickListener.SHOW_CREDENTIAL_TYPE))
        viewLifecycleOwner.lifecycleScope.launch { observeFeatureFlags() }
        // When the promotion_type resource is "DISABLE", the date field is removed from the
        // layout; its listener and collectors below are still set up.
        if(resourceManager.getString(R.string.promotion_type) == "DISABLE") {
            AppUtils.setVisibleOrGone(ui.dateLayout, false)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts the block each time the view lifecycle reaches CREATED and
            // cancels it when the lifecycle falls below that, so each collector lives as long as
            // the view.
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                presenter().userFlow.collect {
                    // A new user value disables save before the texts are replaced; setText also
                    // fires the name text watchers, sending the new names to checkFirstName and
                    // checkLastName.
                    ui.saveButton.isEnabled = false
                    ui.firstNameInput.setText(it?.firstName)
                    ui.lastNameInput.setText(it?.lastName)
                    ui.phoneInput.setText(it?.phone)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                presenter().dateOfBirthState.collect {
                    ui.dateInput.setText(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                presenter().isDateValid.collect { isValid ->
                    if (isValid) {
                        ui.dateLayout.error = null
                    } else {
                        ui.dateLayout.error = resourceManager.getString(R.string.invalid_date_input)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                presenter().saveEnabled.collect {
                    ui.saveButton.isEnabled = it
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                presenter().firstNameState.collect {
                    // Writing only when the text differs avoids a setText that would move the
                    // cursor and fire the text watcher again, echoing the same value back to the
                    // view model.
                    if (ui.firstNameInput.text?.toString() != it) ui.firstNameInput.setText(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                presenter().lastNameState.collect {
                    // Same guard as the first-name collector.
                    if (ui.lastNameInput.text?.toString() != it) ui.lastNameInput.setText(it)
                }
            }
        }

        WindowUtils.applyBottomPadding(ui.root, 0, 0)
        // The panel state shows or hides the delete button (UserDetailsObserver kind 2);
        // distinctUntilChanged skips repeats of the same state. The subscription is kept in
        // disposables2 so it can be disposed with the others.
        disposables2.add(
            CoordinatorLayoutObservable(ui.root, 1)
                .distinctUntilChanged()
                .subscribe(ConsumerAdapter { UserDetailsObserver(this, 2).invoke(it) })
        )
    }
}
