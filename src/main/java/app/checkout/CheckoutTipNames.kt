package app.checkout

import com.dorvono.peppersdk.model.users.TipScheme

/** The tip's scheme under the name the user model's Tip uses (percentage or absolute). */
internal val CheckoutTip.type: TipScheme get() = scheme

/** The tip's value under the name the user model's Tip uses (a percentage or an amount). */
internal val CheckoutTip.amount: Double get() = value
