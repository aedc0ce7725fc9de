/*
 * Compose content whose variant and owner pick one of three screens. Variant 0 and the fallback
 * each build a ThemeData from their fragment's UI settings and two loaded fonts, wrap the screen
 * in PepperTheme, and pass it state collected from the fragment's view model. Variant 1 draws a
 * fixed-height image above the card's email. The owner must be a RegisteredPaymentMethodFragment,
 * a Card or an OrderDetailFragment in turn, or the cast throws.
 */
package app.ui.paymentmethod

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.designsystem.PepperTheme
import account.support.FontLoader
import app.order.OrderDetailFragment
import app.order.OrderDetailScreen
import app.order.state.InitialOrderState
import app.theme2.ThemeData
import com.dorvono.peppersdk.model.cards.Card

// The variant selects the content; the owner is the fragment or card it shows.
class PaymentMethodContent(private val variant: Int, private val owner: Any) {

    @Composable
    fun Content() {
        when (variant) {
            0 -> {
                val fragment = owner as RegisteredPaymentMethodFragment
                // Starts at null until cards emits; the screen recomposes on each new card value.
                val cardState = fragment.getViewModel().cards.collectAsState(initial = null)
                // Remembered with no keys, so the first name is read once when this enters
                // composition and later user changes are not picked up.
                val firstName = remember {
                    val user = fragment.getUserProvider().getUser()
                    user?.firstName
                }
                val settingsState = fragment.uiSettingsManager.uiSettings.collectAsState()
                // Remembered with no keys, so the theme uses the settings value from the first
                // composition; later uiSettings emissions recompose but do not rebuild the theme,
                // and the fonts load only once.
                val theme = remember {
                    val uiSettings = settingsState.value
                    val defaultFont = FontLoader.loadDefaultFont(fragment.requireContext())
                    val customFont = FontLoader.loadCustomFont(fragment.requireContext())
                    // When loadCustomFont returns null the default font fills both families.
                    ThemeData(uiSettings, FontFamily(defaultFont), FontFamily(customFont ?: defaultFont))
                }
                PepperTheme(theme) {
                    PaymentMethodScreen(firstName, fragment, cardState)
                }
            }
            1 -> {
                val card = owner as Card
                Column(Modifier.padding(16.dp)) {
                    Image(
                        painterResource(2131230964),
                        "Paypal Logo",
                        Modifier.height(30.dp).widthIn(300.dp, 600.dp).padding(16.dp)
                    )
                    Spacer(Modifier.height(16.dp))
                    val email = card.email
                    // Without an email only the image and spacer are shown.
                    if (email != null) {
                        Text(
                            email,
                            Modifier.fillMaxWidth(),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            else -> {
                val fragment = owner as OrderDetailFragment
                val viewModel = fragment.getViewModel()
                // Starts from InitialOrderState until the view model's state emits.
                val state = viewModel.state.collectAsState(initial = InitialOrderState)
                // The non-null assertion throws if orderManager is still null when this composes.
                val settingsState = fragment.orderManager!!.uiSettings.collectAsState()
                val theme = remember {
                    val uiSettings = settingsState.value
                    val defaultFont = FontLoader.loadDefaultFont(fragment.requireContext())
                    val customFont = FontLoader.loadCustomFont(fragment.requireContext())
                    ThemeData(uiSettings, FontFamily(defaultFont), FontFamily(customFont ?: defaultFont))
                }
                PepperTheme(theme) {
                    OrderDetailScreen(fragment, state)
                }
            }
        }
    }
}
