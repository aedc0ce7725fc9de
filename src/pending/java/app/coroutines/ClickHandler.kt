package app.coroutines

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.actions.ActionTask
import app.analytics.AnalyticsTracker
import app.analytics.ProgressFactory
import app.awards.list.AwardsAdapter
import app.basket.BasketFragment
import app.fenrotec.custom.FenroTecCustomFragment
import app.fenrotec.custom.FenroTecCustomPresenter
import app.callbacks.DeferredCallback
import app.common.CommonExtensions
import app.credential2.SecondaryCredentialFragment
import app.credential2.SecondaryCredentialPresenter
import app.dialog2.EnterFieldBottomSheetDialogFragment
import app.dialog2.MessageSheetDialog
import app.dialog2.OptionPickerDialog
import app.events.NavigationEvent
import app.flags.LayoutKey
import app.flags.StateRegistry
import app.functions.InlineFunction
import app.home.HomeHeader
import app.info.InfoDialogFragment
import app.init.BootInvokable
import app.items.ItemController
import app.layouts.LayoutSelectionDialog
import app.onboarding.EnterDobFragment
import app.onboarding.EnterDobPresenter
import app.referral.ReferralCallback
import app.referral.ReferralFragment
import app.referral.ReferralViewModel
import app.resetpassword.ResetPasswordFragment
import app.resetpassword.ResetPasswordPresenter
import app.rx.RxCallback
import app.signup.state.SignUpViewModel
import app.support.FunctionWrapper
import app.tabs.TabsAction
import app.tabs.TabsFragment
import app.tabs.TabsPresenter
import app.transformers.RxTransformers
import app.ui.actiondetails.ActionDetailsFragment
import app.ui.actiondetails.ActionDetailsViewModel
import api.ReferralsApi
import com.elnono.secretdj.ui.activity.SecretDjActivity
import app.databinding.EnterDobBinding
import app.databinding.EnterFieldSheetBinding
import com.elnono.tenants.tenantname.databinding.PickerSheetBinding
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity
import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity
import com.elnono.tenants.tenantname.ui.customViews.prod_variant_picker.ProductVariantPickerContainer
import com.dorvono.peppersdk.model.events.Action
import com.dorvono.peppersdk.model.referal.CreateReferralResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Click listener shared by many screens; [type] selects how [instance] handles the click.
 */
class ClickHandler(val type: Int, val instance: Any) : View.OnClickListener {

    // The text argument is not used; only the dialog is kept.
    constructor(dialog: EnterFieldBottomSheetDialogFragment, text: String) : this(22, dialog)

    /**
     * instance must be of the class expected by type, or the cast throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (type) {
            // Going through the dispatcher lets registered back callbacks run before the default
            // back behaviour.
            0 -> (instance as AwardsListFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            1 -> {
                (instance as AwardsAdapter).onAddToWalletClicked.invoke()
            }
            2 -> {
                (instance as BootInvokable).invoke()
            }
            3 -> {
                (instance as BootInvokable).invoke()
            }
            4 -> (instance as InfoDialogFragment).dismissAllowingStateLoss()
            5 -> {
                // The stored active layout id is removed before the dialog is dismissed.
                StateRegistry.values.remove(LayoutKey.ACTIVE_LAYOUT_ID)
                (instance as LayoutSelectionDialog).dismiss()
            }
            6 -> {
                val viewModel = (instance as ActionDetailsFragment).presenter as ActionDetailsViewModel
                // While no action is loaded, the click does nothing.
                val action = viewModel.actionState.value as Action?
                if (action != null) {
                    viewModel.dispatch(ActionTask(action, 11, viewModel))
                }
            }
            7 -> {
                val router = (instance as HomeHeader).router
                val event = NavigationEvent()
                router.eventBus.post(event, true)
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                (instance as (View) -> Any?).invoke(view)
            }
            9 -> {
                val presenter = (instance as TabsFragment).presenter as TabsPresenter
                // With a saved current tab, the presenter dispatches straight away; otherwise the
                // repository is refreshed first. The subscription is kept in the presenter's
                // disposables.
                if (presenter.preferences.sharedPreferences.contains("current_tab")) {
                    presenter.dispatch(TabsAction(presenter, 2))
                } else {
                    val completable: Completable = presenter.repository.refresh()
                    val onComplete = RxCallback(17, presenter)
                    val onErrorAction = TabsAction(presenter, 3)
                    val disposable = completable.subscribe(onComplete, RxCallback(18, onErrorAction))
                    presenter.disposables.add(disposable)
                }
            }
            10 -> {
                val fragment = instance as ReferralFragment
                val viewModel = fragment.presenter as ReferralViewModel
                val progress = ProgressFactory.create(viewModel.progressHost, 2131952876)
                val apiClient = viewModel.apiClient
                val single: Single<CreateReferralResponse> =
                    apiClient.services.create(ReferralsApi::class.java).createReferral(Any())
                // The request is subscribed off the main thread, and its result is delivered on
                // the main thread.
                val observed = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                val resumed: Single<CreateReferralResponse> =
                    SingleResumeNext(observed, RxCallback(13, InlineFunction(9)))
                // Error handling and the progress indicator wrap the resumed single, so both cover
                // the whole request before the response is mapped.
                val transformed = resumed.compose(RxTransformers.applyErrorHandling(apiClient.errorHandler))
                    .compose(RxTransformers.applyProgress(progress))
                val mapper = FunctionWrapper(6, InlineFunction(19))
                val disposable = CommonExtensions.subscribeSafely(
                    SingleMap(transformed, mapper),
                    ReferralCallback(fragment, 0),
                    ReferralCallback(fragment, 1)
                )
                fragment.disposables.add(disposable)
            }
            11 -> {
                (instance as PDFViewerActivity).finish()
            }
            12 -> {
                (instance as ProductVariantPickerContainer).onCloseClicked?.invoke()
            }
            17 -> SecretDjActivity.handleClick(instance as SecretDjActivity, view)
            18 -> (instance as ItemController).listener.onItemSelected()
            19 -> {
                (instance as DeferredCallback).invoke()
            }
            20 -> {
                // compareAndSet ensures the event is logged only for the first tap; later taps on
                // the same flag do nothing.
                if ((instance as AtomicBoolean).compareAndSet(false, true)) {
                    AnalyticsTracker.logEvent("PreOrder_Cancel_Cancel_Tapped")
                }
            }
            21 -> (instance as BasketFragment).onActionClicked()
            22 -> {
                val dialog = instance as EnterFieldBottomSheetDialogFragment
                val text = (dialog.binding as EnterFieldSheetBinding).input.text.toString()
                // submitted is set before the listener runs and before the dialog is dismissed.
                dialog.submitted = true
                dialog.listener?.onValueEntered(text)
                dialog.dismiss()
            }
            23 -> {
                (instance as MessageSheetDialog).dismissAllowingStateLoss()
            }
            24 -> {
                val dialog = instance as OptionPickerDialog
                dialog.onOptionSelected?.invoke(
                    dialog.options.value[(dialog.binding as PickerSheetBinding).picker.value]
                )
                dialog.dismissAllowingStateLoss()
            }
            25 -> {
                (instance as SignUpActivity).finishAfterTransition()
            }
            26 -> {
                val fragment = instance as EnterDobFragment
                val binding = fragment.binding as EnterDobBinding
                // Haptic feedback fires on every tap, whether or not the date is valid.
                binding.confirmButton.performHapticFeedback(1)
                val presenter = fragment.presenter as EnterDobPresenter
                val datePicker = binding.datePicker
                val dayOfMonth = datePicker.dayOfMonth
                val month = datePicker.month
                val year = datePicker.year
                // An invalid date changes nothing and logs no event.
                if (presenter.isValidDate(dayOfMonth, month, year)) {
                    val date = Date()
                    // DatePicker months and Calendar months are both zero-based, so 15 March 1990
                    // is set(1990, 2, 15). The time of day keeps the current clock's value.
                    val calendar = Calendar.getInstance()
                    calendar.set(year, month, dayOfMonth)
                    date.time = calendar.timeInMillis
                    val signUpViewModel = presenter.signUpViewModel as SignUpViewModel
                    // Only the date of birth is replaced; the rest of the sign-up state is copied
                    // unchanged.
                    signUpViewModel.update(signUpViewModel.state.copy(dateOfBirth = date))
                    AnalyticsTracker.logEvent("PreLogin_DOB_Success")
                }
            }
            27 -> ((instance as ResetPasswordFragment).presenter as ResetPasswordPresenter).submit()
            28 -> ((instance as SecondaryCredentialFragment).viewModel as SecondaryCredentialPresenter).submit()
            else -> {
                ((instance as FenroTecCustomFragment).presenter as FenroTecCustomPresenter).confirmAction.trigger()
            }
        }
    }
}
