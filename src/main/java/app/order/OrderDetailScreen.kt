/*
 * Renders the order details screen from the current OrderDetailState. OrderDetailScreen picks a
 * spinner, a not-found message or LoadedOrder. LoadedOrder lays out one lazy list: the venue
 * header, the order's text lines, the item rows, the payment rows and the action buttons. Item and
 * payment rows go through OrderRow to PriceRow, which formats amounts with formatPrice. Each
 * button creates an OrderActionCallback for the fragment, with a number that picks the action.
 */
package app.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.order.details.ActiveOrder
import app.order.details.ArchiveOrder
import app.order.details.HasData
import app.order.details.OrderDetailState
import app.order.details.OrderDetailsFullItem
import app.order.details.OrderDetailsItem
import app.order.details.OrderDetailsPaymentItem
import app.order.details.OrderDetailsTitleItem
import coil3.compose.AsyncImage
import com.elnono.tenants.tenantname.R
import java.text.NumberFormat
import java.util.Currency

/**
 * The order details screen of [fragment]: a progress indicator until the first [state] is built,
 * a message when the order was not found, otherwise the venue, the order's texts, its items and
 * payments and the actions the state allows (directions to the venue, resending the receipt,
 * ordering again). The actions run the screen's OrderActionCallback.
 */
@Composable
fun OrderDetailScreen(fragment: OrderDetailFragment, state: State<OrderDetailState?>) {
    // Reading state.value during composition makes Compose recompose this screen whenever a new
    // state is set.
    when (val detail = state.value) {
        null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        OrderDetailState.NotFound -> Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.error_order_not_found), style = MaterialTheme.typography.bodyLarge)
        }
        is OrderDetailState.Loaded -> LoadedOrder(fragment, detail)
    }
}

@Composable
private fun LoadedOrder(fragment: OrderDetailFragment, detail: OrderDetailState.Loaded) {
    LazyColumn(Modifier.fillMaxSize()) {
        val location = detail.location
        // The header item is added only when the venue's data has loaded; otherwise the list
        // starts with the order's texts.
        if (location is HasData) {
            item {
                Column(Modifier.fillMaxWidth()) {
                    // Without an image URL only the venue name is shown. The 16:9 ratio derives
                    // the image height from the full width, and the image is cropped to fill it.
                    if (location.imageUrl != null) {
                        AsyncImage(
                            model = location.imageUrl,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                        )
                    }
                    Text(
                        location.locationName,
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                }
            }
        }
        item { OrderTexts(detail) }
        // Item rows keep the order of detail.items. OrderRow decides per row whether it is a
        // title, an item or a payment.
        items(detail.items) { row -> OrderRow(row) }
        // With no payments neither the divider nor any payment row is added, so no trailing
        // divider appears.
        if (detail.paymentItems.isNotEmpty()) {
            item { HorizontalDivider(Modifier.padding(vertical = 8.dp)) }
            items(detail.paymentItems) { row -> OrderRow(row) }
        }
        item {
            Column(
                Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                if (detail.isDirectionsAvailable) {
                    // The number selects the action inside OrderActionCallback: 2 opens
                    // directions, 1 resends the receipt and 3 orders again. A new callback is
                    // built on each click.
                    OutlinedButton(onClick = { OrderActionCallback(fragment, 2).invoke() }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.order_details_directions))
                    }
                }
                if (detail.isSendReceiptAvailable) {
                    OutlinedButton(onClick = { OrderActionCallback(fragment, 1).invoke() }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.resend_receipt))
                    }
                }
                if (detail.isNewOrderAvailable) {
                    Button(onClick = { OrderActionCallback(fragment, 3).invoke() }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.order_details_order_again))
                    }
                }
            }
        }
    }
}

/** The order's own lines: its status texts while active, its date, table and slot once archived. */
@Composable
private fun OrderTexts(detail: OrderDetailState.Loaded) {
    // Null and blank texts are dropped, so a missing table or slot leaves no empty line. A state
    // that is neither active nor archived shows no lines.
    val lines = when (detail) {
        is ActiveOrder -> listOf(detail.titleText, detail.detailsText)
        is ArchiveOrder -> listOf(detail.createdAtText, detail.deliveryLocationText, detail.timeSlotText)
        else -> emptyList()
    }.filterNotNull().filter { it.isNotBlank() }
    Column(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        for (line in lines) {
            Text(line, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** One row of the order: a section title, an item with its count and modifiers, or a payment. */
@Composable
private fun OrderRow(row: OrderDetailsItem) {
    // An item row reads, for example, "2x Burger" with its modifiers as a subtitle. A payment row
    // shows its payment type with no subtitle.
    when (row) {
        is OrderDetailsTitleItem -> Text(
            row.title,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp),
        )
        is OrderDetailsFullItem -> PriceRow("${row.count}x ${row.title}", row.modifiers, row.price, row.currencyCode)
        is OrderDetailsPaymentItem -> PriceRow(row.paymentsType, null, row.price, row.currencyCode)
    }
}

@Composable
private fun PriceRow(title: String, subtitle: String?, price: Double, currencyCode: String) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the title column all the width left after the price, so a long title
        // wraps instead of pushing the price off the right edge.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            // A null or blank subtitle adds no second line, so rows without modifiers stay one
            // line high.
            if (!subtitle.isNullOrBlank()) {
                Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
        }
        Text(formatPrice(price, currencyCode), style = MaterialTheme.typography.bodyLarge)
    }
}

/** The price in the order's currency; an unknown currency code shows the plain amount. */
private fun formatPrice(price: Double, currencyCode: String): String {
    // The currency instance uses the device's default locale for symbol placement, grouping and
    // decimal separator.
    val format = NumberFormat.getCurrencyInstance()
    try {
        // Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO
        // 4217 code. In that case 12.5 comes out as "12.50", with no symbol.
        format.currency = Currency.getInstance(currencyCode)
    } catch (e: IllegalArgumentException) {
        return String.format("%.2f", price)
    }
    // For example, with "GBP" and price 12.5 on a UK locale this gives "£12.50".
    return format.format(price)
}
