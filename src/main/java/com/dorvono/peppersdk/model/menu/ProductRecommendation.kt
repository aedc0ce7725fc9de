/*
 * Carries one product recommendation read from JSON. Every property is nullable with no default,
 * so an absent or null key simply leaves that property null.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import recommendation.RecommendationType

@JsonClass(generateAdapter = true)
public data class ProductRecommendation(
  @Json(name = "type")
  public val type: RecommendationType?,
  @Json(name = "productId")
  public val productId: String?,
  @Json(name = "title")
  public val title: String?,
  @Json(name = "description")
  public val description: String?,
  @Json(name = "imageUrl")
  public val imageUrl: String?
) : Serializable
