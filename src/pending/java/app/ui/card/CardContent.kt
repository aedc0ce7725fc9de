package app.ui.card

import app.payment.PaymentCardType
import com.dorvono.peppersdk.model.cards.Card
import kotlin.jvm.internal.Lambda

/**
 * Lays out the issued text, the masked number, the optional expiry labels, the type button and the
 * EXPIRED badge in one constraint layout. Each view is bound to a reference taken from
 * constraintHelper.
 */
class CardContent(
    private val expandedState: Q.X_2<Unit>,
    private val constraintHelper: Z0.i,
    onExpand: Function0<Unit>,
    private val issuedText: String,
    private val cardType: PaymentCardType,
    private val card: Card,
    private val validThru: String?,
    private val onCardClick: o0.c_2?
) : Lambda<Unit>(2), Function2<Q.l_2, Int, Unit> {
    override fun invoke(composer: Q.l_2, flags: Int): Unit {
        val nextState = Unit
        // Low two bits equal to 2 mean no input changed. If the composer also allows a skip, the
        // whole body is skipped.
        if ((flags and 3) == 2 && (composer as Q.p_2).x()) {
            composer.L()
        } else {
            // Side effect to update the state
            expandedState.value = nextState

            // The helper is reset before the six references are taken, so every composition builds
            // them from the same start.
            val cHelper = constraintHelper
            cHelper.a.e.clear()
            cHelper.c = 0
            val composerImpl = composer as Q.p_2
            composerImpl.Q(-1765958369)
            var scope = cHelper.b
            if (scope == null) {
                scope = Sd.b_2(cHelper)
                cHelper.b = scope
            }
            val csScope = scope.a as Z0.i
            val issuedRef = csScope.b()
            // spaceRef is later bound to the EXPIRED badge.
            val spaceRef = csScope.b()
            val numberRef = csScope.b()
            val labelRef = csScope.b()
            val expiryRef = csScope.b()
            val typeRef = csScope.b()

            val fontSize18 = B6.u0_2.J(18)
            val colorSchemeLocal = M.o_2.a
            val textColor = (composerImpl.k(colorSchemeLocal) as M.m_2).b
            val fontWeight = N0.e_2.c
            val modifierBase = c0.k_2.b
            composerImpl.Q(-1026784480)
            var anchorState1 = composerImpl.G()
            val empty = Q.k_2.a
            // ConstraintAction instances depend on no input, so they are cached once with no key
            // check.
            if (anchorState1 === empty) {
                anchorState1 = ConstraintAction.TOP_ANCHOR
                composerImpl.a0(anchorState1)
            }
            val anchorAction1 = anchorState1 as Function1<Z0.a_2, Unit>
            composerImpl.p(false)

            val issuedModifier = Z0.i.a(modifierBase, issuedRef, anchorAction1)

            M.O_2.b(
                issuedText, issuedModifier, textColor, fontSize18, fontWeight, 0L, null, 0L, 2, false, 1, 0, null,
                composerImpl, 3072, 3120, 120752
            )

            val amexString = PaymentCardType.AMEX
            // AMEX gets a shorter mask grouped four-six, and every other type gets four-four-four.
            // Both masks are combined with last4.
            val isAmex = cardType == amexString
            val lastFour = card.last4
            val maskStr = if (isAmex) "**** ****** " + lastFour else "**** **** **** " + lastFour

            val numberColor = (composerImpl.k(colorSchemeLocal) as M.m_2).b
            val fontSize22 = B6.u0_2.J(22)
            composerImpl.Q(-1026765835)
            var anchorState2 = composerImpl.G()
            if (anchorState2 === empty) {
                anchorState2 = ConstraintAction.CENTER_ANCHOR
                composerImpl.a0(anchorState2)
            }
            val anchorAction2 = anchorState2 as Function1<Z0.a_2, Unit>
            composerImpl.p(false)
            val textModifier2 = Z0.i.a(modifierBase, numberRef, anchorAction2)

            M.O_2.b(
                maskStr, textModifier2, numberColor, fontSize22, fontWeight, 0L, null, 0L, 0, false, 1, 0, null,
                composerImpl, 3072, 3072, 122800
            )

            composerImpl.Q(-1026761733)
            // The matching p(false) sits after the if, so the pair stays balanced whether or not
            // validThru is null.
            if (validThru != null) {
                val labelColor = (composerImpl.k(colorSchemeLocal) as M.m_2).b
                val fontSize12 = B6.u0_2.J(12)

                composerImpl.Q(-1026752578)
                val changed1 = composerImpl.f(numberRef)
                var anchorState3 = composerImpl.G()
                // LabelConstraint captures numberRef, so it is rebuilt whenever that reference
                // changes.
                if (changed1 || anchorState3 === empty) {
                    anchorState3 = LabelConstraint(numberRef, 0)
                    composerImpl.a0(anchorState3)
                }
                val anchorAction3 = anchorState3 as Function1<Z0.a_2, Unit>
                composerImpl.p(false)

                val labelModifier = Z0.i.a(modifierBase, labelRef, anchorAction3)
                M.O_2.b(
                    "VALID TIL", labelModifier, labelColor, fontSize12, fontWeight, 0L, null, 0L, 0, false, 0, 0,
                    null, composerImpl, 3078, 0, 130992
                )

                val fontSize16 = B6.u0_2.J(16)
                val expiryColor = (composerImpl.k(colorSchemeLocal) as M.m_2).b

                composerImpl.Q(-1026737430)
                // The same rule applies to labelRef, which the expiry text aligns to by baseline.
                val changed2 = composerImpl.f(labelRef)
                var anchorState4 = composerImpl.G()
                if (changed2 || anchorState4 === empty) {
                    anchorState4 = LabelConstraint(labelRef, 1)
                    composerImpl.a0(anchorState4)
                }
                val anchorAction4 = anchorState4 as Function1<Z0.a_2, Unit>
                composerImpl.p(false)

                val expiryModifier = Z0.i.a(modifierBase, expiryRef, anchorAction4)
                M.O_2.b(
                    validThru, expiryModifier, expiryColor, fontSize16, fontWeight, 0L, null, 0L, 0, false, 0, 0,
                    null, composerImpl, 3072, 0, 130992
                )
            }
            composerImpl.p(false)

            composerImpl.Q(-1026730559)
            // The card-type button appears only when onCardClick is given.
            if (onCardClick != null) {
                val typeName = cardType.toString()
                val iconId = z0.i.c

                composerImpl.Q(-1026720716)
                var anchorState5 = composerImpl.G()
                if (anchorState5 === empty) {
                    anchorState5 = ConstraintAction.BOTTOM_ANCHOR
                    composerImpl.a0(anchorState5)
                }
                val anchorAction5 = anchorState5 as Function1<Z0.a_2, Unit>
                composerImpl.p(false)

                val rawModifier = Z0.i.a(modifierBase, typeRef, anchorAction5)
                val finalModifier = androidx.compose.foundation.layout.c_2.c(rawModifier, 0.17f)

                De.d_2.a(onCardClick, typeName, finalModifier, null, iconId, 0.0f, composerImpl, 24576, 104)
            }
            composerImpl.p(false)

            composerImpl.Q(-1026713001)
            if (card.isExpired()) {
                val fontSize16 = B6.u0_2.J(16)

                val clippedModifier = androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.a_2.a(
                        modifierBase,
                        (composerImpl.k(colorSchemeLocal) as M.m_2).w,
                        G.e_2.a(12f)
                    ),
                    8f, 4f
                )

                composerImpl.Q(-1026699052)
                var anchorState6 = composerImpl.G()
                if (anchorState6 === empty) {
                    anchorState6 = ConstraintAction.EXPIRY_ANCHOR
                    composerImpl.a0(anchorState6)
                }
                val anchorAction6 = anchorState6 as Function1<Z0.a_2, Unit>
                composerImpl.p(false)

                val expiredModifier = Z0.i.a(clippedModifier, spaceRef, anchorAction6)

                M.O_2.b(
                    "EXPIRED", expiredModifier, 0L, fontSize16, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composerImpl, 3078, 0, 131060
                )
            }
            // These close the expiry group and the group opened before the references were taken.
            composerImpl.p(false)
            composerImpl.p(false)
        }
        return nextState
    }
}
