/*
 * Image view with the values it accepts and the one it holds, if any.
 */
package app.actions

data class ContainerInfo(val imageView: android.widget.ImageView, val suitableFor: kotlin.collections.List<String>, var occupiedWith: String? = null)
