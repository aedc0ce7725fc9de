/*
 * Handles the sign-up consent switches. Kind 0 stores the marketing choice in the presenter and,
 * on opt-in without the notification permission, starts a permission request. Any other kind
 * stores the data-use choice. Both paths set their analytics flag to true on every toggle,
 * including switching off.
 */
package app.signup

import android.widget.CompoundButton
import app.checkin.LocationPermission
import app.signup.state.SignUpCallbacks
import io.reactivex.internal.functions.Functions

class NotificationSwitchListener(
    @JvmField val fragment: SignUpFragment,
    @JvmField val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = this.fragment
                (fragment.presenter as SignUpPresenter)
                    .agreedToMarketing
                    .value = isChecked
                fragment.getSignUpAnalyticsManager().marketingAgreed = true

                // Opting in asks for the notification permission if it is not granted yet.
                if (isChecked && !fragment.permissionsManager.hasPermissions(LocationPermission.NOTIFICATION)) {
                    // The request is subscribed to rather than awaited. Its result goes to
                    // SignUpCallbacks(21), and any error is dropped by the empty consumer.
                    val task = fragment.permissionsManager.requestPermissions(
                        LocationPermission.NOTIFICATION,
                        LocationPermission.NOTIFICATION.requestTitle,
                        LocationPermission.NOTIFICATION.requestMessage,
                    )
                    // Adding the subscription to the fragment's composite disposable means that
                    // disposing that container also disposes a pending request.
                    fragment.compositeDisposable.add(
                        task.subscribe(
                            { SignUpCallbacks(21).invoke(it) },
                            Functions.emptyConsumer(),
                        )
                    )
                }
            }

            else -> {
                val fragment = this.fragment
                (fragment.presenter as SignUpPresenter).agreedToData.value = isChecked
                fragment.getSignUpAnalyticsManager().dataAgreed = true
            }
        }
    }
}
