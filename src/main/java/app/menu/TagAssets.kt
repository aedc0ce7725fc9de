@file:JvmName("TagAssets")

package app.menu

import com.dorvono.peppersdk.model.menu.TagCategory

// A product's tag icons as the menu row reads them: a tag category's images are its tags', and
// the menu gives each tag one image, which serves every resolution the row asks for.

/** The tags of the category, whose images the menu row shows as icons. */
internal val TagCategory.assets: List<TagCategory.Tag> get() = tags

/** The tag's image at the highest resolution (the tag's only image). */
internal val TagCategory.Tag.googleVeryhigh: String? get() = imageUrl

/** The tag's image at high resolution (the tag's only image). */
internal val TagCategory.Tag.googleHigh: String? get() = imageUrl

/** The tag's image at medium resolution (the tag's only image). */
internal val TagCategory.Tag.googleMedium: String? get() = imageUrl
