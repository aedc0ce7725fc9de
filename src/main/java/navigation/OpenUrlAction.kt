package navigation

/**
 * R8 lambda group of button actions that open an address through the navigator.
 *
 * kind 2: a venue's URL button on the location details screen (LocationBinder, the button action
 * URL, when the button carries a "url" property): opens [url] (AppNavigator.openUrl).
 */
class OpenUrlAction(
    @JvmField val navigator: AppNavigator,
    @JvmField val url: String,
    @JvmField val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            2 -> navigator.openUrl(url)
        }
    }
}
