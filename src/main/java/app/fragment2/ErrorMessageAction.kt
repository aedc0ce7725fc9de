package app.fragment2

/**
 * Shows the throwable's message on the fragment, or a fallback string when it has none.
 */
class ErrorMessageAction(
    private val throwable: Throwable,
    private val viewModel: TipPresenter,
    private val index: Int
) : (PreferencesFragment) -> Unit {
    override fun invoke(p1: PreferencesFragment) {
        // Only a null message falls back. Index 0 uses one fallback string and any other index
        // uses the second.
        when (index) {
            0 -> p1.showErrorDialog(throwable.message ?: viewModel.resourceManager.getString(2131952346))
            else -> p1.showErrorDialog(throwable.message ?: viewModel.resourceManager.getString(2131952355))
        }
    }
}
