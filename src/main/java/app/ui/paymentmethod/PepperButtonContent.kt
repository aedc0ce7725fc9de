/*
 * Holds two composable button labels, each drawing ButtonText with a different string resource
 * inside a BoxScope. Because they are stored as values, every use shares the same lambda instance.
 */
package app.ui.paymentmethod

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.ButtonText
import com.elnono.tenants.tenantname.R

// Label content for the two payment method buttons.
object PepperButtonContent {
    val primary: @Composable BoxScope.() -> Unit = {
        ButtonText(stringResource(R.string.add_payment_method))
    }

    val secondary: @Composable BoxScope.() -> Unit = {
        ButtonText(stringResource(R.string.add_payment_method2))
    }
}
