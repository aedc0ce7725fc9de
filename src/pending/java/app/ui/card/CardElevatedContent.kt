package app.ui.card

import androidx.compose.ui.semantics.AppendedSemanticsElement
import app.callbacks.ExpandAction
import app.handlers.SemanticsLambda
import app.payment.PaymentCardType
import com.dorvono.peppersdk.model.cards.Card

class CardElevatedContent(
    private val cardNumber: String,
    private val cardType: PaymentCardType,
    private val card: Card,
    private val validThru: String?,
    private val onCardClick: o0.c_2?
) : Function3<C.x_2, Q.l_2, Int, Unit> {
    override fun invoke(columnScope: C.x_2, composer: Q.l_2, changed: Int): Unit {
        val nextState = Unit
        // Skip only when the masked bits equal 16 and the composer permits skipping.
        if ((changed and 0b10001) == 16 && (composer as Q.p_2).x()) {
            composer.L()
        } else {
            val fillModifier = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.c, 16f)
            val composerImpl = composer as Q.p_2
            composerImpl.Q(-1003410150)
            composerImpl.Q(212064437)
            composerImpl.p(false)
            val density = composerImpl.k(C0.k0_2.f) as U0.b_2
            val empty = Q.k_2.a

            // Each cached value is created once, when its slot reads empty. The casts rely on
            // these reads keeping the same order in every composition.
            val wrapperState = composerImpl.G()
            val nextWrapper = if (wrapperState === empty) {
                val w = Z0.l_2(density)
                composerImpl.a0(w)
                w
            } else {
                wrapperState as Z0.l_2
            }

            val helperState = composerImpl.G()
            val helper = if (helperState === empty) {
                val h = Z0.i()
                composerImpl.a0(h)
                h
            } else {
                helperState as Z0.i
            }

            val expandedState = composerImpl.G()
            val expandedSub = if (expandedState === empty) {
                val createdSub = Q.d_2.G(false, Q.S_2.f)
                composerImpl.a0(createdSub)
                createdSub
            } else {
                expandedState
            } as Q.X_2<Boolean>

            val scopeHelperState = composerImpl.G()
            val scopeHolder = if (scopeHelperState === empty) {
                val cs = Z0.k_2(helper)
                composerImpl.a0(cs)
                cs
            } else {
                scopeHelperState as Z0.k_2
            }

            val tickState = composerImpl.G()
            val tickSub = if (tickState === empty) {
                val createdSub2 = Q.d_2.G(nextState, Q.S_2.c)
                composerImpl.a0(createdSub2)
                createdSub2
            } else {
                tickState
            } as Q.X_2<Unit>

            // The measure policy is rebuilt when nextWrapper changes or the 257 check reports a
            // change.
            val policyState = composerImpl.h(nextWrapper) or composerImpl.d(257)
            val measurePolicyLambda = composerImpl.G()
            val finalPolicy = if (policyState || measurePolicyLambda === empty) {
                // The policy reads both states while measuring, so writing either one reruns
                // measure. CardContent writes tickSub on every composition.
                val cMp = ConstraintMeasurePolicy(
                    sizeState = tickSub,
                    constraintSet = nextWrapper,
                    contentMeasure = scopeHolder,
                    tickState = expandedSub
                )
                composerImpl.a0(cMp)
                cMp
            } else {
                measurePolicyLambda as z0.z_2
            }

            // The expand action is cached once and never rebuilt. The states it captures are
            // themselves cached above.
            var onExpandLambda = composerImpl.G()
            if (onExpandLambda === empty) {
                val expandAction = ExpandAction(expandedSub, 23, scopeHolder)
                composerImpl.a0(expandAction)
                onExpandLambda = expandAction
            }
            val expandAction2 = onExpandLambda as Function0<Unit>

            val semanticsLambdaState = composerImpl.h(nextWrapper)
            val semanticsState = composerImpl.G()
            // Semantics depend on nextWrapper, so they are rebuilt only when it changes.
            val semanticsLambda = if (semanticsLambdaState || semanticsState === empty) {
                val res = SemanticsLambda(12, nextWrapper)
                composerImpl.a0(res)
                res
            } else {
                semanticsState
            } as Function1<Any?, Unit>

            H0.j.a
            val extraSemantics = AppendedSemanticsElement(semanticsLambda, false)
            val contentModifier = fillModifier.e(extraSemantics)

            val card1 = cardType
            val card2 = card
            val num = cardNumber
            val thru = validThru

            val contentLambda = Y.g_2.b(1200550679, CardContent(
                expandedState = tickSub,
                constraintHelper = helper,
                onExpand = expandAction2,
                issuedText = num,
                cardType = card1,
                card = card2,
                validThru = thru,
                onCardClick = onCardClick
            ), composerImpl)

            z0.L_2.a(contentModifier, contentLambda, finalPolicy, composerImpl, 48)
            composerImpl.p(false)
        }

        return nextState
    }
}
