/*
 * Holds the user details screen's state as coroutine StateFlows and runs its RxJava requests.
 * onStop fills userState from storage; each non-null user resets the edited name and date flows,
 * and the derived flows compare those edits with the user to decide whether saving is offered.
 * Saving validates the edits through CredentialsHandler, sends them behind a loading dialog and
 * navigates back on success; each failure ends in showAppError. View work goes through
 * runWhenReady, and its view is cast to UserDetailsFragment.
 */
package app.userdetails

import app.analytics.ConfigDataManager
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.checkin.SessionRestarter as LogoutManager
import app.storage.AppRepository
import app.storage.PepperPreferences
import app.util2.StringUtils
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.users.User
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Date
import android.content.Intent
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import android.os.Parcelable
import auth.AuthMode
import auth.login.EmailCredential
import auth.login.LoginCredential
import auth.login.PhoneCredential
import com.elnono.tenants.tenantname.features.auth.reset.main.ResetPassActivity

class UserDetailsViewModel(val storageHelper: PepperPreferences,
                           val sdkHelper: AppRepository,
                           val loadingManager: DialogFactory,
                           val resourceManager: ResourceManager,
                           val configDataManager: ConfigDataManager,
                           val logoutManager: LogoutManager) :
    BasePresenter() {

    val userState = MutableStateFlow<User?>(null)
    /**
     * Skips null, so flows built on it wait for the first loaded user and ignore later resets to
     * null.
     */
    val userFlow = userState.filterNotNull()

    val firstNameState = MutableStateFlow("")

    val lastNameState = MutableStateFlow("")

    val dateOfBirthState = MutableStateFlow<Date?>(null)

    /**
     * True when any edit differs from the loaded user: a stored first name "A" with an edited "AB"
     * gives true. Nothing is emitted until a user is loaded.
     */
    val combinedState = combine(
        userFlow,
        firstNameState,
        lastNameState,
        dateOfBirthState
    ) { user, firstName, lastName, dateOfBirth ->
        user.firstName != firstName || user.lastName != lastName || user.dateOfBirth != dateOfBirth
    }

    /**
     * True only when both edited names contain a non-whitespace character; a single space counts
     * as blank.
     */
    val combinedFlow = firstNameState.combine(lastNameState) { firstName, lastName ->
        firstName.isNotBlank() && lastName.isNotBlank()
    }

    init{
        // Each loaded user overwrites the edits with its own values, and null names become empty
        // strings, so a reload discards unsaved typing.
        scope.launch{
            userFlow.collect {
                firstNameState.value = it.firstName.orEmpty()
                lastNameState.value = it.lastName.orEmpty()
                dateOfBirthState.value = it.dateOfBirth
            }
        }
    }

    /**
     * Read once from config at construction; nothing in this class updates it afterwards.
     */
    val featureFlagState: MutableStateFlow<Boolean>
    init {
        val enabled = configDataManager.isSecondaryCredentialsEnabled

        featureFlagState= MutableStateFlow(enabled)
    }

    /**
     * Reloads the user from storage. When none is stored, the session is logged out behind a
     * dialog, and userState is set to null on both success and failure; a failure is also shown.
     */
    override fun onStop() {
        storageHelper.getUser()?.let{
            userState.value = it
        }?:run{
            disposables.add(sdkHelper.logout(loadingManager.createDialog(R.string.user_is_null))
                .subscribe({
                    userState.value = null
                }, {
                    userState.value = null
                    showAppError(it)
                }))
        }
    }

    /**
     * Evaluated only when userFlow emits. The edited names are read at that moment rather than
     * observed, so later typing does not re-emit.
     */
    val isNameValid: Flow<Boolean> = userFlow.map{
        val isOriginNameBlank = StringUtils.isNotBlank(it.firstName) and StringUtils.isNotBlank(it.lastName)

        ((StringUtils.isNotBlank(firstNameState.value)) and (StringUtils.isNotBlank(lastNameState.value))) and isOriginNameBlank
    }

    /**
     * False only when both the stored and the edited date are present and they differ.
     */
    val isDateValid: Flow<Boolean> = userFlow.map{  !(it.dateOfBirth!= null && dateOfBirthState.value != null && it.dateOfBirth != dateOfBirthState.value) }

    /** Save is offered while an edit differs from the stored user and both names are filled. */
    val saveEnabled: Flow<Boolean> = combinedState.combine(combinedFlow) { changed, namesFilled -> changed && namesFilled }

    /** The first-name field's text, as typed. */
    fun checkFirstName(firstName: String) {
        // Stored untrimmed, unlike the values that come through the text observer.
        firstNameState.value = firstName
    }

    /** The last-name field's text, as typed. */
    fun checkLastName(lastName: String) {
        lastNameState.value = lastName
    }

    /** The save button: the edited details are validated and sent. */
    fun checkToSubmit() = saveUser()

    /** The cancel button: the edits are dropped and the screen closes. */
    fun cancel() = navigateBack()

    /**
     * The birth-date field: a date picker limited to today and earlier (as
     * UserDetailsClickListener.SHOW_DATE_PICKET builds it); the picked day becomes the edited date.
     */
    fun showDatePicker() {
        // The view passed to runWhenReady must be a UserDetailsFragment, or the cast throws
        // ClassCastException.
        runWhenReady { view ->
            val fragment = view as UserDetailsFragment
            val constraints = CalendarConstraints.Builder()
                .setValidator(DateValidatorPointBackward.before(MaterialDatePicker.todayInUtcMilliseconds()))
                .setEnd(Calendar.getInstance().timeInMillis)
                .build()
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(R.string.date_picker_title)
                .setCalendarConstraints(constraints)
                .build()
            picker.addOnPositiveButtonClickListener { dateOfBirthState.value = Date(it) }
            picker.show(fragment.parentFragmentManager, "DatePicker")
        }
    }

    /**
     * The change-password link: the password reset journey, for the user's primary credential
     * (a phone number for a MOBILE credential, else an email address).
     */
    fun changePassword() {
        // The credential is read when the link is clicked. It is null when there is no user or no
        // primary credential, and the activity then gets a null extra.
        val primary = userState.value?.getPrimaryCredential()
        val credential: LoginCredential? = primary?.let {
            if (it.provider == AuthMode.MOBILE) PhoneCredential(it.credential) else EmailCredential(it.credential)
        }
        runWhenReady { view ->
            val activity = (view as UserDetailsFragment).requireActivity()
            val intent = Intent(activity, ResetPassActivity::class.java)
            // The cast requires the credential types to be Parcelable; otherwise it throws
            // ClassCastException.
            intent.putExtra("credential", credential as Parcelable?)
            activity.startActivity(intent)
        }
    }

    /** Leaves the screen, back to the account screen (after a save). */
    fun navigateBack() {
        runWhenReady { view -> (view as UserDetailsFragment).navigationCallback.navigateBack() }
    }

    /** Shows a failed request's message on the screen, or the generic error when it has none. */
    fun showAppError(error: Throwable) {
        runWhenReady(ErrorMessageHandler(error, this, 0))
    }

    fun saveUser() {
        // With no loaded user, the chain starts as an error that ends in showAppError.
        disposables.add((userState.value?.let {
            Single.fromCallable {
                CredentialsHandler(storageHelper, resourceManager, it)
            }
        } ?: Single.error<CredentialsHandler>(RuntimeException("No  user data found")))
            .flatMap {
                // validate receives the edited values and must succeed for the update to run; if
                // it fails, no request is sent.
                it.validate(firstNameState.value, lastNameState.value, dateOfBirthState.value)
            }
            .flatMap { (firstName, lastName, dateOfBirth) ->
                val loadingDialog =
                    loadingManager.createDialog(R.string.saving_operation_in_progress)
                // The arguments go last name first. Each attempt gets its own loading dialog,
                // shown on subscribe and dismissed when the update ends or is disposed.
                sdkHelper.updateUser(lastName, firstName, dateOfBirth)
                    .doOnSubscribe {
                        loadingDialog.show()
                    }
                    .doFinally {
                        loadingDialog.dismiss()
                    }
            }
            .subscribe({
                navigateBack()
            }, {
                showAppError(it)
            })
        )
    }

}
