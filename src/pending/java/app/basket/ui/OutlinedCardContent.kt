/*
 * Wraps a header and a body in one composable lambda for a ColumnScope slot, which nests its own
 * Column with 16dp bottom padding and places the header section above the body section, both
 * centered horizontally.
 */
package app.basket.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.order.details.OrderDetailsBody
import app.order.details.OrderDetailsHeader
import orderdetails.BodySection
import orderdetails.HeaderSection

class OutlinedCardContent(
    val headerSlot: OrderDetailsHeader,
    val bodySlot: OrderDetailsBody
) {
    /**
     * As a ColumnScope extension it can only be called inside a column-like parent; the nested
     * Column keeps its own alignment and padding apart from that parent's.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HeaderSection(headerSlot)
            BodySection(bodySlot)
        }
    }
}
