/*
 * Renders a basket screen with Jetpack Compose, showing a spinner while loading and the basket
 * once it is ready. Screen picks the view from the state, and BasketContent lays out a scrolling
 * column of header, item rows and payment rows, with an action footer drawn over its bottom edge.
 * The footer reports its measured size into shared state, and the column reads that state to set
 * its bottom padding. Two sample lists of basket lines are built at file level.
 */
package app.basket.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass
import footer.BottomFooter
import header.BasketHeader
import model.BasketItem
import model.BasketLine
import app.basket.ui.BasketScreen
import model.PaymentLine
import model.SectionHeader
import rows.BasketRows
import rows.BasketSpacer
import styling.niceBorder
import kotlin.random.Random

/**
 * Sample data: one header followed by three random BasketItem rows, so quantity falls in 0..9,
 * price in [0.0, 1.0) and modifiers is set or null at random; the 10 passed to buildList is only
 * an initial capacity, and the list holds four entries.
 */
private val previewItems = buildList<BasketLine>(10) {
    add(SectionHeader("Items"))
    for (i in 0 until 3) {
        add(
            BasketItem(
                id = "id$i",
                quantity = Random.nextInt(10),
                title = "Beer",
                modifiers = if (Random.nextBoolean()) "Mod 1, Mod 2, etc" else null,
                price = Random.nextDouble(),
                currency = "GBP",
            ),
        )
    }
}

/**
 * Fixed sample list: a Payments header and two PaymentLine entries of 5.55 GBP each.
 */
private val initialised = listOf<BasketLine>(
    SectionHeader("Payments"),
    PaymentLine(5.55, "Item", "GBP"),
    PaymentLine(5.55, "Payment", "GBP"),
)

/**
 * Both width branches build the same column and footer; non-compact windows only wrap them in a
 * full-size, top-centred Box that caps the width at 600dp. The three lambdas are passed unchanged
 * to the footer as doPay, doCancel and doClear, in that order.
 */
@Composable
fun BasketContent(
    basketScreen: BasketScreen.Basket,
    sizeClass: WindowAdaptiveInfo,
    labelModifierLambda: () -> Unit,
    modifierModifierLambda: () -> Unit,
    priceModifierLambda: () -> Unit,
) {
    // Holds the footer's last measured size in pixels, and only its height is read. It starts at
    // zero, so the bottom padding is just 24dp until the footer is first measured. Each write from
    // onSizeChanged recomposes the column with new padding; for example, a 120px footer at density
    // 2.0 gives 60dp + 24dp = 84dp.
    val basketRowHeightPx = remember { mutableStateOf(IntSize.Zero) }

    // Any width class other than COMPACT takes the centred, width-capped layout, and compact
    // windows use the full width.
    if (sizeClass.windowSizeClass.windowWidthSizeClass != WindowWidthSizeClass.COMPACT) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            Box(
                modifier = Modifier.widthIn(max = 600.dp),
            ) {
                // Bottom padding leaves room for the footer drawn over the content.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .verticalScroll(rememberScrollState())
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = with(LocalDensity.current) { basketRowHeightPx.value.height.toDp() } + 24.dp,
                        )
                        .niceBorder()
                ) {
                    BasketHeader(basketScreen.title, basketScreen)

                    // Each section and the 16dp spacer above it are drawn only when its list has
                    // entries, so an empty basket shows just the header.
                    if (basketScreen.items.isNotEmpty()) {
                        BasketSpacer(Modifier.height(16.dp))
                        BasketRows(basketScreen.items, null)
                    }

                    if (basketScreen.payments.isNotEmpty()) {
                        BasketSpacer(Modifier.height(16.dp))
                        BasketRows(basketScreen.payments, null)
                    }
                }

                // The footer is drawn only when at least one of pay, cancel or clear is allowed.
                if (basketScreen.canPay || basketScreen.canCancel || basketScreen.canClear) {
                    // onSizeChanged comes after padding in the modifier chain, so the size it
                    // reports does not include the 8dp side and bottom padding.
                    BottomFooter(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                            .niceBorder()
                            .onSizeChanged { size ->
                                basketRowHeightPx.value = size
                            },
                        sizeClass = sizeClass,
                        canPay = basketScreen.canPay,
                        canCancel = basketScreen.canCancel,
                        canClear = basketScreen.canClear,
                        doPay = labelModifierLambda,
                        doCancel = modifierModifierLambda,
                        doClear = priceModifierLambda,
                    )
                }
            }
        }
    } else {
        // Compact layout: the same column and footer as above, without the 600dp cap or centring.
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Bottom padding leaves room for the footer drawn over the content.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = with(LocalDensity.current) { basketRowHeightPx.value.height.toDp() } + 24.dp,
                    )
                    .niceBorder()
            ) {
                BasketHeader(basketScreen.title, basketScreen)

                if (basketScreen.items.isNotEmpty()) {
                    BasketSpacer(Modifier.height(16.dp))
                    BasketRows(basketScreen.items, null)
                }

                if (basketScreen.payments.isNotEmpty()) {
                    BasketSpacer(Modifier.height(16.dp))
                    BasketRows(basketScreen.payments, null)
                }
            }

            if (basketScreen.canPay || basketScreen.canCancel || basketScreen.canClear) {
                BottomFooter(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                        .niceBorder()
                        .onSizeChanged { size ->
                            basketRowHeightPx.value = size
                        },
                    sizeClass = sizeClass,
                    canPay = basketScreen.canPay,
                    canCancel = basketScreen.canCancel,
                    canClear = basketScreen.canClear,
                    doPay = labelModifierLambda,
                    doCancel = modifierModifierLambda,
                    doClear = priceModifierLambda,
                )
            }
        }
    }
}

/**
 * Fills the space it is given and centres an indeterminate spinner.
 */
@Composable
fun LoadingIndicator(
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun Screen(
    state: BasketScreen,
    sizeClass: WindowAdaptiveInfo,
    labelModifierLambda: () -> Unit,
    modifierModifierLambda: () -> Unit,
    priceModifierLambda: () -> Unit,
) {
    // Picks the view by state type. Loading shows the spinner and Basket shows the content.
    // Because the when is a statement with no else branch, any other state draws nothing.
    when (state) {
        is BasketScreen.Loading -> LoadingIndicator()
        is BasketScreen.Basket -> BasketContent(
            basketScreen = state,
            sizeClass = sizeClass,
            labelModifierLambda = labelModifierLambda,
            modifierModifierLambda = modifierModifierLambda,
            priceModifierLambda = priceModifierLambda,
        )
    }
}
