/*
 * An image row holding a URL and an accessibility description, with a fixed span of 6. Equality
 * compares the URL and description, and hashing stays consistent with it because the span never
 * varies.
 */
package app.awards.list

class ImageContent(
	val url: String,
	val contentDescription: String,
) : ContentItem {
	override val spanCount: Int = 6

	override fun equals(other: Any?): Boolean = this === other || other is ImageContent &&
		url == other.url && contentDescription == other.contentDescription

	override fun hashCode(): Int {
		var result = url.hashCode()
		result = 31 * result + contentDescription.hashCode()
		result = 31 * result + spanCount.hashCode()
		return result
	}

	override fun toString(): String =
		"Image(url=$url, contentDescription=$contentDescription, spanCount=$spanCount)"
}
