package com.dorvono.peppersdk.model.awards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dates.DateWrapper
import enums.AwardRedemptionMethod
import enums.AwardType
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Award (
  @Json(name = "_id")
  val id: String,
  @Json(name = "title")
  val title: String?,
  @Json(name = "description")
  val description: String?,
  @Json(name = "template")
  val awardType: AwardType?,
  @Json(name = "maximumPointCashValue")
  val maximumPointCashValue: Double?,
  @Json(name = "terms")
  val terms: String?,
  @Json(name = "priority")
  val priority: Int,
  @Json(name = "tenantId")
  val tenantId: String,
  @Json(name = "perkId")
  val perkId: String,
  @Json(name = "visualisation")
  val visualisation: AwardVisualisation?,
  @Json(name = "points")
  val points: AwardPoints?,
  @Json(name = "dateTimeRestriction")
  val dateTimeRestriction: AwardDateTimeRestriction?,
  @Json(name = "expiry")
  val expiry: DateWrapper?,
  @Json(name = "redemptionMethod")
  val awardRedemptionMethod: AwardRedemptionMethod?
): Serializable {
  
    /**
     * Appends path unchanged after the perk segment. For example, tenant "t1", perk "p9" and path
     * "img.png" end in "/tenants/t1/perks/p9/img.png".
     */
    fun buildMediaUrl(path: String): String {
        val baseUrl = "https://media.rewards-host.example"
        return "$baseUrl/tenants/$tenantId/perks/$perkId/$path"
    }

    // Available points divided by the points needed per redemption, or the raw points when that is not positive
    val redemptionCount: Int get() {
      points?.let { points ->
        if (points.redemption > 0) {
          // Integer division truncates. 7 available at 3 per redemption gives 2.
          return points.available / points.redemption
        }
        // A zero redemption would divide by zero, so a non-positive cost returns the raw balance.
        return points.available
      }
      // With no points object there is nothing to redeem.
      return 0
    }

    /** [redemptionCount] as a Double, the value the stamp dialog compares and shows. */
    fun pointsValue(): Double = redemptionCount.toDouble()

    val awardVisualisation get() = visualisation
    val awardPoints get() = points
    val awardExpiry get() = expiry
    val awardId get() = id
    val awardPerkId get() = perkId

    companion object {
        /** [award] unchanged except for its points (a stamp update carried over to a fetched award). */
        fun withPoints(award: Award, points: AwardPoints?): Award = award.copy(points = points)
    }
}
