/*
 * Handles system back presses for many screens through one callback class. The integer actionId
 * picks a branch in handleOnBackPressed, which casts target to the type that branch expects. Most
 * branches step the screen back by writing an earlier value into its observable state
 * (currentStep, uiState, step or a subject), so the screen reacts to that change. Other branches
 * collapse a panel or show a leave or close prompt instead. Only branch 0x1 passes the press on,
 * by disabling itself and re-dispatching it, and the callback runs only while it is enabled.
 */
package actions

import androidx.activity.OnBackPressedCallback
import app.analytics.AnalyticsTracker
import app.auth.model.LoginForm
import app.auth.model.Undefined
import app.auth.model.VerifiedLogin
import app.bill.ui.BillMainClickListener
import app.bill.ui.BillViewModel
import app.checkout3.CurrencyFormatter
import app.coroutines.ClickProcessor
import app.credential.EnterCredential
import app.credential.ResetPass
import app.credential.ResetPassStart
import app.dialog3.DialogType
import app.maps.DialogFactory
import app.flows.ActionClickListener
import app.locations2.LocationSearchFragment
import app.locations2.LocationViewModel
import app.preorder.presenter.PreOrderMenuCategoriesFragment
import app.signin.GoogleSignInFragment
import app.signup.state.ActivationState
import app.signup.state.DobCaptureState
import app.signup.state.FinishedState
import app.signup.state.MainFormState
import app.signup.state.SecondaryCredentialState
import app.signup.state.SignUpState
import app.signup.state.SignUpViewModel
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.auth.login.main.LoginActivity
import com.elnono.tenants.tenantname.features.auth.reset.main.ResetPassActivity
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment
import menu.search.PreOrderMenuSearchFragment
import placeholders.NamedValue
import preorder2.PreOrderMainFragment
import preorder2.PreorderSection
import java.util.concurrent.atomic.AtomicBoolean

class ActionCallback : OnBackPressedCallback {
	/**
	 * Selects the branch in handleOnBackPressed; any value without its own case, negatives
	 * included, falls through to the bill-screen branch.
	 */
	val actionId: Int
	/**
	 * Cast to the type the chosen branch needs; a mismatched pair of actionId and target throws
	 * ClassCastException on the first back press.
	 */
	val target: Any

	/**
	 * Starts disabled, so the dispatcher skips this callback until something sets isEnabled to
	 * true.
	 */
	constructor(actionId: Int, target: Any) : super(false) {
		this.actionId = actionId
		this.target = target
	}

	// The flag is not consulted: callbacks built this way always start enabled.
	constructor(target: Any, enabled: Boolean, actionId: Int) : super(true) {
		this.actionId = actionId
		this.target = target
	}
	
	override fun handleOnBackPressed() {
		when (actionId) {
			0x0 -> {
				(target as OpenOrDranoLioFragment).childFragmentManager.apply {
					popBackStack()
				}
			}
			0x1 -> {
				target as LocationSearchFragment
				// reloadTrigger may hold null, in which case scenarioName is null; a list such as
				// [a, b] is logged as "a, b".
				val locations = (target.presenter as LocationViewModel).reloadTrigger.value
				val scenarioName = locations?.joinToString()

				AnalyticsTracker.logEvent(
					"Order_Locations_Done_Tapped",
					Pair("scenario", scenarioName))

				// Disabling first makes the dispatcher skip this callback, so the re-dispatched
				// press reaches the next enabled callback or the activity default instead of
				// looping back here; the callback also stays disabled afterwards.
				isEnabled = false
				target.activity?.onBackPressedDispatcher?.onBackPressed()
			}
			0x2 -> {
				(target as GoogleSignInFragment).showOrQueueDialog(
					DialogFactory.newInstance(
						DialogType.DIALOG_ERROR,
						body = target.resourceManager.getString(R.string.google_signin_failed),
						title = target.resourceManager.getString(R.string.error_dialog_title)
					)
				)
			}
			0x3 -> {
				val currentStep = (target as LoginActivity).authPresenter.currentStep.value
				// Steps login back one screen: a verified login returns to the form with its
				// credential and a null second argument, the form returns to Undefined, and
				// Undefined or no step leaves the value untouched.
				val maybeBack = when (currentStep) {
					is LoginForm -> Undefined
					is VerifiedLogin -> LoginForm(currentStep.credential, null)
					is Undefined, null -> null
				}
				maybeBack?.let { target.authPresenter.currentStep.value = it }
			}
			// The target is itself the handler and receives this callback, so it can read actionId
			// or change isEnabled.
			0x4 -> {
				(target as Function1<ActionCallback, Unit>).invoke(this)
			}
			0x5 -> {
				target as ResetPassActivity
				val currentStep = target.credentialPresenter.uiState.value
				// ResetPass goes back to credential entry keeping the credential, credential entry
				// goes back to the start, and the start screen stays as it is.
				val maybeBack = when (currentStep) {
					is EnterCredential -> ResetPassStart
					is ResetPass -> EnterCredential(currentStep.credential)
					is ResetPassStart -> null
				}
				maybeBack?.let { target.credentialPresenter.uiState.value = it }
			}
			0x6 -> {
				target as PreOrderOC2Activity
				// The close prompt appears only when navigateBack returns false.
				if (!target.typedPresenter.navigateBack()) {
					val dialog = DialogFactory.newInstance(DialogType.DIALOG_CLOSE_PREORDER_PROMPT)
					// Not cancelable, so the dialog closes only through one of its two buttons.
					dialog.isCancelable = false
					// Both button listeners get this same flag, so a change made through one is
					// seen by the other.
					val hasClicked = AtomicBoolean(false)
					dialog.buttonOneListener = ClickProcessor(20, hasClicked)
					dialog.buttonTwoListener = ActionClickListener(hasClicked, 25, target)
					target.showOrQueueDialog(dialog)
				}
			}
			0x7 -> {
				(target as PreOrderMainFragment).stateSubject.onNext(PreorderSection.MAIN)
			}
			0x8 -> {
				target as SignUpActivity
				val viewModel = target.presenter as SignUpViewModel
				val tracker = viewModel.signUpAnalyticsManager
				// Logging reads the analytics manager's own state, which is separate from step, so
				// the logged event and the step change below can disagree.
				when (tracker.state) {
					is MainFormState -> AnalyticsTracker.logEvent(
						"Registration_Back_Tapped",
						*tracker.additionalData().toTypedArray())
					ActivationState -> AnalyticsTracker.logEvent("Activation_Back_Tapped")
					is DobCaptureState -> AnalyticsTracker.logEvent("PreLogin_DOB_Back_Tapped")
					else -> Unit
				}
				val step = viewModel.step
				val manager = viewModel.manager
				// Activation with a token already issued moves forward to FinishedState instead of
				// stepping back.
				if (step.value == ActivationState && manager.activationToken != null) {
					step.value = FinishedState
				} else if (step.value != SecondaryCredentialState) {
					// The default FinishedState is what MainFormState and any state not handled
					// below step back to; SecondaryCredentialState is excluded above and never
					// changes here.
					var previous: SignUpState = FinishedState
					val current = step.value
					if (current !is MainFormState) {
						if (current == ActivationState) {
							// With isAppEnabled, activation returns to the date-of-birth step
							// prefilled with the draft's dob; otherwise it returns to the main
							// form.
							if (manager.config.isAppEnabled) {
								previous = DobCaptureState(manager.registrationDraft?.dob)
							} else {
								val draft = manager.registrationDraft
								previous = if (draft != null) {
									MainFormState(draft.firstName, draft.lastName, draft.credential, draft.password,
										draft.repeatPassword, draft.refCode, draft.receiveMarketing, draft.useData)
								} else {
									MainFormState()
								}
							}
						} else if (current is DobCaptureState) {
							// Clears the stored dob when leaving the date-of-birth step, so the
							// draft no longer holds it; a null draft stays null.
							manager.registrationDraft = manager.registrationDraft?.copy(dob = null)
							val draft = manager.registrationDraft
							// Rebuilds the main form from the draft so fields already entered show
							// again; with no draft the form starts from its defaults.
							previous = if (draft != null) {
								MainFormState(draft.firstName, draft.lastName, draft.credential, draft.password,
									draft.repeatPassword, draft.refCode, draft.receiveMarketing, draft.useData)
							} else {
								MainFormState()
							}
						}
					}
					step.value = previous
				}
			}
			0x9 -> {
				(target as PreOrderMenuCategoriesFragment).filtersVisibleSubject.onNext(false)
			}
			0xa -> {
				(target as PreOrderMenuSearchFragment).searchBarExpanded.onNext(false)
			}
			else -> {
				target as BillMainActivity
				val viewModel = target.presenter as BillViewModel
				// The two flags pick one of three prompts: empty and for the current tenant,
				// non-empty and for the current tenant, or not for the current tenant whatever its
				// emptiness.
				val isEmpty = viewModel.billUseCase.isEmpty()
				val isPrimary = viewModel.billUseCase.isOrderForCurrentTenant()
				if (isEmpty && isPrimary) {
					val dialog = DialogFactory.newInstance(DialogType.DIALOG_PROMPT_PRIMARY_LEAVE_TAB_EMPTY)
					// The integer tells BillMainClickListener which button action to run; each
					// prompt uses its own pair of codes.
					dialog.buttonOneListener = BillMainClickListener(target, 4)
					dialog.buttonTwoListener = BillMainClickListener(target, 5)
					AnalyticsTracker.logEvent("Close_Empty_Tab_Prompt_Shown")
					// Showing can throw IllegalStateException, for example once the fragment
					// manager has saved its state; the press is then consumed with no prompt.
					try {
						dialog.show(target.supportFragmentManager, "dialog")
					} catch (e: IllegalStateException) {
						// ignored: the prompt is just not shown
					}
				} else if (!isEmpty && isPrimary) {
					val currencyConfig = viewModel.billUseCase.configDataManager
					// blockingFirst waits on the calling thread for the order's first emission;
					// missing totals count as 0.0, and a stream that completes without emitting
					// also gives 0.0.
					val total = viewModel.billUseCase.currentOrder.map { it.totals?.total ?: 0.0 }.blockingFirst(0.0)
					// The formatted total, e.g. 12.5 rendered with the currency settings, is
					// substituted into the title string as the named value "total".
					val formattedTotal = CurrencyFormatter.format(total, currencyConfig).toString()
					val dialog = DialogFactory.newInstance(
						DialogType.DIALOG_PROMPT_PRIMARY_LEAVE_TAB,
						title = target.getString(2131952281, NamedValue("total", formattedTotal))
					)
					dialog.buttonOneListener = BillMainClickListener(target, 7)
					dialog.buttonTwoListener = BillMainClickListener(target, 8)
					AnalyticsTracker.logEvent("Close_Tab_Prompt_Shown")
					try {
						dialog.show(target.supportFragmentManager, "dialog")
					} catch (e: IllegalStateException) {
						// ignored: the prompt is just not shown
					}
				} else {
					val dialog = DialogFactory.newInstance(DialogType.DIALOG_PROMPT_SECONDARY_LEAVE_TAB)
					dialog.buttonOneListener = BillMainClickListener(target, 9)
					dialog.buttonTwoListener = BillMainClickListener(target, 10)
					try {
						dialog.show(target.supportFragmentManager, "dialog")
					} catch (e: IllegalStateException) {
						// ignored: the prompt is just not shown
					}
				}
			}
		}
	}
}
