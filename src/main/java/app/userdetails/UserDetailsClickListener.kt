/*
 * Handles clicks on the user details screen with one View.OnClickListener class; the action code
 * given at construction picks what each click does. Most actions hand off to the fragment's
 * presenter or navigation callback. Account deletion builds its own RxJava request against
 * UsersApi, ties a loading dialog to the request's lifetime and logs out when it completes. The
 * date picker writes the chosen day into the presenter's dateOfBirthState, which the screen's
 * collectors render. Subscriptions go into the presenter's or the fragment's disposables, so their
 * lifetime follows those owners.
 */
package app.userdetails

import android.os.Bundle
import android.view.View
import api.UsersApi
import app.analytics.AnalyticsTracker
import app.checkin.ResultMapper
import app.checkout3.ErrorMapper
import app.dialog3.DialogType
import app.credential.secondary.AddSecondaryCredentialFragment
import app.util2.SupportUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.elnono.tenants.tenantname.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One instance per action code. Other codes take the else branch, which opens the secondary
 * credential dialog. The profile screen builds DELETE_ACCOUNT for its delete-account link.
 */
class UserDetailsClickListener(val fragment: UserDetailsFragment, val action: Int): View.OnClickListener {

    companion object {
        const val SAVE_USER = 0
        const val DELETE_ACCOUNT = 1
        const val NAVIGATE_BACK = 2
        const val SAVE_ACTION = 3
        const val SHOW_CREDENTIAL_TYPE = 4
        const val SHOW_DATE_PICKET = 5
    }

    /**
     * The clicked view is ignored; only the action chosen at construction decides what runs.
     */
    override fun onClick(v: View?) {


            when(action){
                SAVE_USER -> (fragment.presenter).saveUser()
                DELETE_ACCOUNT -> {
                    val presenter = fragment.presenter
                    val storageHelper = presenter.storageHelper
                    val userId = storageHelper.getUserId()
                    // As with logging out, an open tab the user is still on blocks the deletion:
                    // the open-tab dialog is shown instead (ResultMapper kind 25).
                    if (SupportUtils.isUserEditable(storageHelper.getCurrentTabOrder(), userId)) {
                        presenter.runWhenReady(ResultMapper(25))
                        return
                    }
                    // Logged before the login check, so it is sent even when no request follows; a
                    // missing user ID is logged as an empty string.
                    AnalyticsTracker.logEvent("Account_Deletion_Confirmed", "user_id" to (userId ?: ""))
                    if (storageHelper.isLoggedIn()) {
                        val configDataManager = presenter.configDataManager
                        // Both flags stay null when the tenant settings or their deletion block
                        // are missing, and they are passed to deleteUser as null.
                        val shouldPurgePendingActions =
                            configDataManager.getTenantSettings()?.userDeletionSettings?.deleteLoyaltyAccountOnUserDeletion
                        val shouldPurgeOngoingActivities =
                            configDataManager.getTenantSettings()?.userDeletionSettings?.deletePosAccountOnUserDeletion

                        val loadingDialog = presenter.loadingManager.createLoadingDialog(R.string.progress_delete_text)

                        val sdkHelper = presenter.sdkHelper
                        // Throws a NullPointerException if storage holds no user ID at this point.
                        val currentUserId = sdkHelper.storageHelper.getUserId()!!
                        val dialogTracker = sdkHelper.dialogTracker
                        // Guards the loading dialog so it is only dismissed after it was shown
                        val dialogShown = AtomicBoolean(false)
                        // onErrorResumeNext sits before doOnError and the subscriber, so both see
                        // the ErrorMapper result rather than the raw failure. doOnSubscribe runs
                        // on the subscribing thread, here the click's thread, and doFinally sits
                        // after observeOn, so on completion or error the dialog is dismissed on
                        // the main thread.
                        val request = sdkHelper.apiClient.getService(UsersApi::class.java)
                            .deleteUser(currentUserId, shouldPurgePendingActions, shouldPurgeOngoingActivities)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorResumeNext { Completable.error(ErrorMapper.map(it)) }
                            .doOnSubscribe {
                                if (dialogShown.compareAndSet(false, true)) {
                                    loadingDialog.show()
                                }
                            }
                            .doFinally {
                                if (dialogShown.get()) {
                                    loadingDialog.dismiss()
                                }
                            }
                            .compose { upstream -> dialogTracker.track(upstream) }
                            .doOnError { it.printStackTrace() }
                        // Completion logs the user out through the logout manager; a failure goes
                        // to the presenter's error display.
                        val disposable = request.subscribeBy(
                            onError = { presenter.showAppError(it) },
                            onComplete = { presenter.logoutManager.logout() }
                        )
                        // Kept in the presenter's disposables so the request's lifetime follows
                        // the presenter; disposing it runs doFinally, which dismisses the dialog
                        // if it was shown.
                        presenter.disposables.add(disposable)
                    }
                }
                NAVIGATE_BACK -> (fragment.getNavigationCallback()).navigateBack()
                SHOW_DATE_PICKET -> {
                    val dateRangePicker =
                        MaterialDatePicker.Builder.datePicker().apply {
                            setTitleText(R.string.date_picker_title)
                            val constraintsBuilderRange = CalendarConstraints.Builder()
                            // DateValidatorPointBackward.before accepts days up to and including
                            // today in UTC, and setEnd stops the calendar from paging past the
                            // current month.
                            constraintsBuilderRange.setValidator(
                                DateValidatorPointBackward.before(MaterialDatePicker.todayInUtcMilliseconds())
                            )
                            constraintsBuilderRange.setEnd(Calendar.getInstance().timeInMillis)
                            setCalendarConstraints(constraintsBuilderRange.build())
                        }.build()

                    dateRangePicker.addOnPositiveButtonClickListener {
                        // The selection arrives as the picked day in UTC milliseconds and is
                        // stored as a Date with no time-zone adjustment.
                        fragment.presenter.dateOfBirthState.value = Date(it)
                    }

                    dateRangePicker.show(fragment.parentFragmentManager, "DatePicker")
                }

                else -> {
                    // When secondary credentials are disabled in config, the click does nothing.
                    if (fragment.getConfigDataManager().isSecondaryCredentialsEnabled) {
                        val navigator = fragment.getNavigationCallback()
                        val bundle = Bundle(1)
                        bundle.putInt("mode", 0)
                        val dialog = AddSecondaryCredentialFragment()
                        dialog.arguments = bundle
                        dialog.show(navigator.fragmentHost.fragmentManager, dialog.getDialogTag())
                        // Any result from the dialog calls presenter.onStop, which reloads the
                        // stored user into userState, or logs out if storage holds none; the
                        // subscription is held in the fragment's disposables.
                        val disposable = dialog.resultSubject.subscribe {
                            fragment.presenter.onStop()
                        }
                        fragment.disposables.add(disposable)
                    }
                }
            }

        }





}
