/*
 * Describes a tag category and its tags for Moshi-generated adapters. The JSON key "values"
 * carries the tag list, and isFilter and sort fall back to false and 0 when not given.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
public data class TagCategory(
  @Json(name = "id")
  public val id: String,
  @Json(name = "title")
  public val title: String,
  @Json(name = "isFilter")
  public val isFilter: Boolean = false,
  @Json(name = "sort")
  public val sort: Int = 0,
  @Json(name = "values")
  public val tags: List<Tag>
) : Serializable {
  /**
   * Tag is a plain class, not a data class, so equals and hashCode compare identity rather than
   * field values.
   */
  @JsonClass(generateAdapter = true)
  public class Tag(
    @Json(name = "id")
    public val id: String,
    @Json(name = "title")
    public val title: String,
    @Json(name = "sort")
    public val sort: Int = 0,
    @Json(name = "imageUrl")
    public val imageUrl: String?
  ) : Serializable
}
