/*
 * Handles clicks for both controls of the consent screen, chosen by kind: 0 for the share-data
 * switch, any other value for the action button. Kind 0 keeps the button enabled exactly while the
 * switch is on. Other kinds send both switch states as an UpdateUserDetailsRequest while a loading
 * dialog shows. On success the view model records a NEXT step result and opens home. On failure it
 * goes to handleThrowable, which enables the button again.
 */
package app.ui

import android.view.View
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.DefaultSwitch
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest
import io.reactivex.disposables.Disposable

class GdprClickListener(private val fragment: GdprFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding = fragment.binding
                val contentHolder = binding.contentHolder
                // Turning the switch on enables the button; turning it off disables it again.
                binding.actionButton.isEnabled = (contentHolder.shareDataSwitch as DefaultSwitch).isChecked
            }
            else -> {
                val binding = fragment.binding
                // The button is disabled before the request, so further taps can't send it again
                // while it runs.
                binding.actionButton.isEnabled = false
                val viewModel = fragment.presenter
                val contentHolder = binding.contentHolder
                val canShareValue = (contentHolder.shareDataSwitch as DefaultSwitch).isChecked
                val canMarketValue = (contentHolder.marketingSwitch as DefaultSwitch).isChecked
                val updateUserDetailsRequest = UpdateUserDetailsRequest(hasAgreedToShareData = canShareValue, hasAgreedToReceiveMarketing = canMarketValue)

                val dialog = viewModel.loadingManager.createAndShowDialog(R.string.gdpr_loading_spinner)
                viewModel.sdkHelper.updateUserDetails(updateUserDetailsRequest, dialog).
                        subscribe({ _ ->
                            val stepResult = StepResult(StepResult.Result.NEXT)
                            // The NEXT result is pushed to stepResults before navigation starts,
                            // so subscribers see it even after the screen is left.
                            viewModel.updateStepResultExt(stepResult)
                            viewModel.onStepFinished()
                        }) { t ->
                            viewModel.handleThrowable(t)
                        }
                        .let { disposable: Disposable ->
                            viewModel.disposables.add(disposable)
                        }
            }
        }
    }
}
