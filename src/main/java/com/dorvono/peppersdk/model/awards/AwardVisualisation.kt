/*
 * Holds the settings for showing an award, decoded from JSON: display texts, colours, image URLs,
 * text and vertical alignment, background overlay, terms, expiry-label placement and the awards
 * screen shape. Each property reads the key named in its @Json annotation, so stampColor comes
 * from "stampColour". When a key is absent, randomiseStampPositions and showExpiry fall back to
 * false and backgroundOverlayOpacity falls back to 0.0f. Every other property is nullable and has
 * no default. Serializable lets a whole instance be passed through Java serialization.
 */
package com.dorvono.peppersdk.model.awards

import styles.AwardsScreenShape
import styles.CornerPosition
import styles.ExpiryLabelDetailStyle
import styles.TextAlignment
import styles.VerticalAlignment
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * With generateAdapter = true, Moshi decodes this class through AwardVisualisationJsonAdapter
 * rather than through reflection. Colours and URLs stay raw strings, so nothing here checks their
 * format.
 */
@JsonClass(generateAdapter = true)
data class AwardVisualisation(
    @Json(name = "titleText") val titleText: String?,
    @Json(name = "subtitleText") val subtitleText: String?,
    @Json(name = "subtitleTwoText") val subtitleTwoText: String?,
    @Json(name = "randomiseStampPositions") val randomiseStampPositions: Boolean = false,
    @Json(name = "stampColour") val stampColor: String?,
    @Json(name = "textColour") val textColor: String?,
    @Json(name = "stampImageUrl") val stampImageUrl: String?,
    @Json(name = "textAlignment") val textAlignment: TextAlignment?,
    @Json(name = "verticalAlignment") val verticalAlignment: VerticalAlignment?,
    @Json(name = "description") val description: String?,
    @Json(name = "nextCardProgressCopy") val nextCardProgressCopy: String?,
    @Json(name = "availableCardCopy") val availableCardCopy: String?,
    @Json(name = "backgroundOverlayOpacity") val backgroundOverlayOpacity: Float = 0.0f,
    @Json(name = "backgroundOverlayColour") val backgroundOverlayColor: String?,
    @Json(name = "backgroundImageUrl") val backgroundImageUrl: String?,
    @Json(name = "terms") val terms: String?,
    @Json(name = "showExpiry") val showExpiry: Boolean = false,
    @Json(name = "expiryLabelAnchorStyle") val expiryLabelAnchorStyle: CornerPosition?,
    @Json(name = "expiryLabelDetailStyle") val expiryLabelDetailsStyle: ExpiryLabelDetailStyle?,
    @Json(name = "awardsScreenShape") val awardsScreenShape: AwardsScreenShape?
) : Serializable {
    /** [titleText] under the name the award cards read. */
    val title: String? get() = titleText
    /** [subtitleText] under the name the award cards read. */
    val subtitle: String? get() = subtitleText
    /** [subtitleTwoText] under the name the award cards read. */
    val subtitleTwo: String? get() = subtitleTwoText
}
