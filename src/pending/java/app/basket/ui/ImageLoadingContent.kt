/*
 * Supplies the loading and error slot lambdas for a subcomposed async image, held on a singleton
 * so every caller shares the same values. The loading slot draws a header section with
 * LoadingHeader. The error slot looks up a mipmap drawable by name at runtime and draws it at full
 * width, cropped to a fixed aspect ratio.
 */
package app.basket.ui

import coil3.compose.AsyncImagePainter
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.order.details.LoadingHeader
import coil3.compose.SubcomposeAsyncImageScope
import orderdetails.HeaderSection

object ImageLoadingContent {
    /**
     * Shows the loading header while the image request is in progress.
     */
    val loading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        HeaderSection(LoadingHeader)
    }

    /**
     * Runs only for the Error state, and the error value is never read, so every failure shows the
     * same image.
     */
    val placeholder: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
        val context = LocalContext.current
        LocalConfiguration.current
        val identifier = context.resources.getIdentifier("alert_background", "mipmap", context.packageName)
        val drawable = if (identifier != 0) {
            // getIdentifier returns 0 when no mipmap with that name exists in the app package, so
            // painterResource only receives a resolved id.
            painterResource(identifier)
        } else {
            null
        }

        // Falls back to a faint theme colour when the drawable is missing
        val painter = drawable ?: ColorPainter(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f))
        Image(
            painter,
            "placeholder",
            Modifier.fillMaxWidth().aspectRatio(2.3255813f),
            contentScale = ContentScale.Crop
        )
    }
}
