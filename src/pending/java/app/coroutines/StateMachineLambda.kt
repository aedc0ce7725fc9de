/*
 * Runs many different flow steps through one FlowCollector class: the integer label fixed at
 * construction picks a branch in emit, which casts the incoming value, delegate and context to
 * that branch's types. Most branches map the value and forward the result to the downstream
 * collector in delegate. Other branches filter, run a side effect before forwarding, record a
 * downstream exception, abort the upstream, or update Ref holders without emitting anything.
 * Instances hold only the three fields, so any mutable state lives in Ref objects shared with
 * whoever built the collector. Each branch's casts assume the types passed to the constructor for
 * that label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import activation.ActivationPresenter
import android.os.Build
import android.util.Log
import android.view.View
import androidx.datastore.preferences.core.Preferences
import auth.Credentials
import barcode.CoroutineMode
import checkin.CheckInViewModel
import checkin.DefaultState
import checkin.TargetState
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.users.Tip
import com.dorvono.peppersdk.model.users.User
import app.analytics.AnalyticsTracker
import core.SettingsManager
import app.databinding.FragmentRewardDetailsBinding
import app.reward.details.AwardDetailsDialogFragment
import app.dialogs.SimpleProductPresenter
import app.dob.DobEnrollmentViewModel
import app.flags.FeatureFlag
import app.flags.FeatureFlags
import java.io.Serializable
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import app.locations2.ContentMapper
import locations.LocationsPageFilter
import locations.LocationsPageMapper
import menu.product.CustomisableProduct
import model.BarcodePosition
import account.support.BarcodeBitmapRenderer
import session.SessionId
import session.SessionPreferenceKeys
import app.signup.SignUpPresenter
import app.location.summary.SummarisedLocationData
import app.fragment2.TipPresenter

/**
 * Flow collector shared by several flows: [label] selects the behaviour,
 * [delegate] and [context] hold the values it works with.
 */
class StateMachineLambda : FlowCollector<Any?> {
    /**
     * Fixed at construction. Any value outside 0 to 24 falls through to the final basket
     * confirmation branch.
     */
    val label: Int
    /**
     * Usually the downstream collector, but labels 4, 5, 16, 17 and 21 cast it to other types and
     * never emit to it.
     */
    val delegate: Any?
    val context: Any?

    constructor(downstream: FlowCollector<*>, action: suspend (Any?) -> Unit) {
        // This is the only constructor that sets the label itself, to 13, so the action runs on
        // each value before it goes downstream.
        label = 13
        delegate = downstream
        context = action
    }

    /**
     * Arguments come in the order context, delegate, label here, unlike the third constructor.
     */
    constructor(context: Serializable, delegate: FlowCollector<*>, label: Int) {
        this.label = label
        this.context = context
        this.delegate = delegate
    }

    constructor(delegate: Any?, label: Int, context: Any?) {
        this.label = label
        this.delegate = delegate
        this.context = context
    }

    // Emits START once, the first time the subscription count is positive.
    suspend fun resumeCase(exception: Int) {
        // Counts of zero or less do nothing. For counts 0, 1, 2, START is sent only at 1.
        if (exception > 0) {
            val signUpFirstUpdateSignUpStep = this.context as Ref.BooleanRef
            // The flag is set before the emit suspends, and it lives in a shared BooleanRef, so
            // START is sent at most once per ref.
            if (!signUpFirstUpdateSignUpStep.element) {
                signUpFirstUpdateSignUpStep.element = true
                (this.delegate as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (this.label) {
            0 -> {
                val mode = if (value as Boolean) {
                    val settingsManager = this.context as SettingsManager
                    val flag = FeatureFlag.AWARD_SCREEN_BARCODE_POS
                    // A feature flag override wins over tenant settings. A null position from
                    // either source, or a false input, yields NONE.
                    val position = if (FeatureFlags.isOverridden(flag)) {
                        FeatureFlags.getValue(flag, null) as BarcodePosition?
                    } else {
                        settingsManager.getTenantSettings()?.appSettings?.awardScreenBarcodePosition
                    }
                    when (position) {
                        null -> CoroutineMode.NONE
                        BarcodePosition.INLINE -> CoroutineMode.INLINE
                        BarcodePosition.MENU_ACTION -> CoroutineMode.MENU_ACTION
                    }
                } else {
                    CoroutineMode.NONE
                }
                (this.delegate as FlowCollector<Any?>).emit(mode)
            }
            1 -> {
                // Only INLINE renders a barcode. NONE, MENU_ACTION and null all emit null.
                val mode = value as CoroutineMode?
                val barcode = if (mode == CoroutineMode.INLINE) (this.context as BarcodeBitmapRenderer).createBarcode(null) else null
                (this.delegate as FlowCollector<Any?>).emit(barcode)
            }
            2 -> {
                // Ignores value. An error from the session single becomes false before the await,
                // so that error does not fail this branch.
                val result = (this.context as AwardsViewModel).session.get().onErrorReturnItem(false).await()
                (this.delegate as FlowCollector<Any?>).emit(result)
            }
            3 -> {
                val date = value as Date?
                val viewModel = this.context as DobEnrollmentViewModel
                // A null date counts as valid exactly when DOB is not required. A present date
                // must pass the validation manager.
                val valid = if (date != null) {
                    viewModel.signUpValidationManager.isValid(date)
                } else {
                    !viewModel.configDataManager.isDobRequired()
                }
                (this.delegate as FlowCollector<Any?>).emit(valid)
            }
            4 -> {
                val interaction = value as B.h_2
                val node = this.delegate as L.a_2
                when (interaction) {
                    is B.k_2 -> {
                        // The result of L.A_2.a(node.f) is built on first use and cached in
                        // node.g, so later interactions of this kind reuse it.
                        var container = node.g
                        if (container == null) {
                            container = L.A_2.a(node.f)
                            node.g = container
                        }
                        val hostView = container.a(node)
                        hostView.b(
                            interaction,
                            node.b,
                            node.j,
                            node.k,
                            (node.d.value as j0.t_2).a,
                            (node.e.value as L.h_2).d,
                            node.t
                        )
                        // Stores the host in node.h, which the next two interaction kinds read
                        // back. If nothing is stored there, those calls are skipped.
                        node.h.value = hostView
                    }
                    is B.l_2 -> (node.h.value as L.t_2?)?.d()
                    is B.j -> (node.h.value as L.t_2?)?.d()
                    else -> node.a.d(interaction, this.context as CoroutineScope)
                }
            }
            5 -> {
                val interaction = value as B.h_2
                val node = this.delegate as L.w_2
                if (interaction is B.m_2) {
                    // Which of the two calls handles the interaction depends on node.N at the
                    // moment of each emission.
                    if (node.N) {
                        node.u0(interaction)
                    } else {
                        node.O.a(interaction)
                    }
                } else {
                    var stateLayer = node.K
                    // node.K is built only once, together with the B0.e_2.m(node) call, and is
                    // reused for every later non-B.m_2 interaction.
                    if (stateLayer == null) {
                        stateLayer = D.r(node.G, node.J)
                        B0.e_2.m(node)
                        node.K = stateLayer
                    }
                    stateLayer.d(interaction, this.context as CoroutineScope)
                }
            }
            6 -> {
                val pair = value as Pair<*, *>
                val locationData = pair.first as SummarisedLocationData
                val flag = pair.second as Boolean
                // The mapping runs on Dispatchers.Default, and this collector suspends until it
                // returns before emitting the content.
                val content = withContext(kotlinx.coroutines.Dispatchers.Default, ContentMapper(flag, this.context as app.core.K0_2, locationData, null))
                (this.delegate as FlowCollector<Any?>).emit(content)
            }
            // Ignores value and emits the same OrderV4 from context for every upstream value.
            // Label 9 does the same with an Award.
            7 -> {
                (this.delegate as FlowCollector<Any?>).emit(this.context as OrderV4)
            }
            8 -> {
                val fragment = this.context as AwardDetailsDialogFragment
                // Reads the barcode view's visibility at emission time, so the result follows the
                // view, not the incoming value.
                val root: View = (fragment.binding as FragmentRewardDetailsBinding).barcodeView.root
                (this.delegate as FlowCollector<Any?>).emit(root.visibility == View.VISIBLE)
            }
            9 -> {
                (this.delegate as FlowCollector<Any?>).emit(this.context as Award)
            }
            10 -> {
                val user = value as User?
                val tipPresenter = this.context as TipPresenter
                val tipScheme = tipPresenter.resourceManager.getTipScheme()
                var tip: Tip? = null
                // A tip is made only when the user exists, the presenter is available and a scheme
                // is set. The user's own default tip wins over a new one built from the scheme and
                // the default amount.
                if (user != null && tipPresenter.isAvailable() && tipScheme != null) {
                    tip = user.defaultTip ?: Tip(tipScheme, tipPresenter.resourceManager.getDefaultTipAmount())
                }
                (this.delegate as FlowCollector<Any?>).emit(tip)
            }
            11 -> {
                // Remembers an exception thrown downstream before passing it on.
                try {
                    (this.delegate as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (this.context as Ref.ObjectRef<Throwable?>).element = e
                    // Rethrowing keeps the downstream failure propagating after the Ref has
                    // captured it.
                    throw e
                }
            }
            12 -> {
                // Stops the upstream flow at the first value the predicate rejects.
                if ((this.context as suspend (Any?) -> Boolean)(value)) {
                    (this.delegate as FlowCollector<Any?>).emit(value)
                } else {
                    // The exception carries this collector as its owner, so the catching operator
                    // can tell this abort apart from others.
                    throw AbortFlowException(this)
                }
            }
            // The side effect finishes before forwarding. If it throws, the value is not emitted.
            13 -> {
                (this.context as suspend (Any?) -> Unit)(value)
                (this.delegate as FlowCollector<Any?>).emit(value)
            }
            // The number is truncated to Int before the positive check in resumeCase.
            14 -> resumeCase((value as Number).toInt())
            15 -> {
                val lastRequest = (this.context as ActivationPresenter).signUpManager.lastRequest
                var remaining: Long? = null
                if (lastRequest != null) {
                    val elapsed = System.currentTimeMillis() - lastRequest
                    // Emits the milliseconds left in a 60000 ms window after lastRequest. A
                    // request 20000 ms ago gives 40000, and one exactly 60000 ms ago gives 0. An
                    // older request or no request gives null.
                    if (elapsed <= 60000L) {
                        remaining = 60000L - elapsed
                    }
                }
                (this.delegate as FlowCollector<Any?>).emit(remaining)
            }
            16 -> {
                // Emits nothing here. The value goes, with delegate and context, to C0_2.b.
                app.core.C0_2.b(this.delegate as app.core.C0_2, this.context as app.core.O_2, value as i2.H_2)
            }
            17 -> {
                val event = value as i2.c0_2
                // The log line is written only when verbose logging is enabled for the Paging tag.
                // The event is then handled in presenter.a through withContext, so this collector
                // waits for it to finish.
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    val message = "Collected $event"
                    Log.v("Paging", message, null)
                }
                val presenter = this.delegate as i2.e_2
                withContext(presenter.a, app.core.S0_2(event, presenter, this.context as app.core.K0_2, null))
            }
            18 -> {
                val mapped = (value as i2.c0_2).a(this.context as LocationsPageMapper)
                (this.delegate as FlowCollector<Any?>).emit(mapped)
            }
            19 -> {
                val filtered = (value as i2.c0_2).b(this.context as LocationsPageFilter)
                (this.delegate as FlowCollector<Any?>).emit(filtered)
            }
            20 -> {
                // With a target, only TargetState matches; without one, only DefaultState matches.
                // Any other state emits false.
                val matches = if ((this.context as CheckInViewModel).request.target != null) {
                    value is TargetState
                } else {
                    value is DefaultState
                }
                (this.delegate as FlowCollector<Any?>).emit(matches)
            }
            21 -> {
                val jCurrentTimeMillis = System.currentTimeMillis()
                (this.delegate as Ref.LongRef).element = jCurrentTimeMillis
                // delegate is stamped with the current time before the comparison. If context was
                // set 50 ms earlier, 50 is under 100 and the event is logged. At 100 ms or more
                // nothing happens, and nothing is emitted either way.
                if (jCurrentTimeMillis - (this.context as Ref.LongRef).element < 100L) {
                    AnalyticsTracker.logEvent("Sign_Up_Password_Autofilled")
                }
            }
            22 -> {
                val text = value as String
                // Only non-blank text equal to context passes. If context is null, nothing is ever
                // emitted.
                if (!text.isBlank() && text == this.context as String?) {
                    (this.delegate as FlowCollector<Any?>).emit(value)
                }
            }
            23 -> {
                val valid = (this.context as SignUpPresenter).credentialUtils.isValid(value as Credentials)
                (this.delegate as FlowCollector<Any?>).emit(valid)
            }
            24 -> {
                // A missing key reads as null, and that null is still wrapped and emitted.
                val sessionId = (value as Preferences)[SessionPreferenceKeys.SESSION_ID]
                (this.delegate as FlowCollector<Any?>).emit(SessionId(sessionId))
            }
            else -> {
                // Catch-all for every other label. Emits true only for a non-null product while
                // the confirmation use case holds null.
                val product = value as CustomisableProduct?
                val result = product != null &&
                    (this.context as SimpleProductPresenter).addToBasketConfirmationsUseCase.get() == null
                (this.delegate as FlowCollector<Any?>).emit(result)
            }
        }
    }
}
