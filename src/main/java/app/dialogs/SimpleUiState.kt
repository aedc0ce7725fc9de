package app.dialogs

/**
 * What the quick-add product sheet shows: the formatted total, the quantity selector's text, the
 * main button's text and the product image.
 */
data class SimpleUiState(
    val totalText: String,
    val selectorText: String,
    val buttonText: String,
    val imageUrl: String,
)
