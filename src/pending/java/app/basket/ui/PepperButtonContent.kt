/*
 * Holds three RowScope composable lambdas, each drawing a LabelText from a different string
 * resource with the remaining arguments at identical fixed values.
 */
package app.basket.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import text.LabelText

object PepperButtonContent {
    /**
     * Object properties are created once, so every caller shares the same lambda instance.
     */
    val first: @Composable RowScope.() -> Unit = {
        LabelText(stringResource(2131952732), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null)
    }

    val second: @Composable RowScope.() -> Unit = {
        LabelText(stringResource(2131953057), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null)
    }

    val third: @Composable RowScope.() -> Unit = {
        LabelText(stringResource(2131953058), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null)
    }
}
