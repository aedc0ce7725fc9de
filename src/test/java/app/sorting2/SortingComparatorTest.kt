/*
 * Parses model objects from JSON and sorts them with SortingComparator kinds 13, 11, 12 and 1,
 * checking the resulting id order of each.
 */
package app.sorting2

import app.sdk.JsonConfig
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import org.junit.Assert.assertEquals
import org.junit.Test

/** The orderings the venue list, the filter dialog and the awards list sort with. */
class SortingComparatorTest {
  private inline fun <reified T> parse(json: String): T = JsonConfig.moshi.adapter(T::class.java).fromJson(json)!!

  @Test
  fun nearbyVenuesComeNearestFirstWithAnUnknownDistanceAsNearest() {
    // The literal null becomes JSON null, so the "unknown" venue has no distance.
    val venues = listOf("far" to "2.5", "unknown" to "null", "near" to "0.04", "mid" to "0.07")
      .map { (id, km) -> parse<Location>("""{"_id":"$id","title":"$id","distance":$km}""") }

    // LocationListMapper: the three nearest candidates.
    assertEquals(listOf("unknown", "near", "mid"), venues.sortedWith(SortingComparator(13)).take(3).map { it.id })
  }

  @Test
  fun filterDialogOrdersGroupsAndTheirTagsBySortValue() {
    val groups = listOf(
      parse<LocationsTagGroup>("""{"id":"food","name":"Food","isMatchAll":false,"sort":2,"tags":[{"id":"vegan","title":"Vegan","sort":3},{"id":"gf","title":"Gluten free","sort":1}]}"""),
      parse<LocationsTagGroup>("""{"id":"space","name":"Space","isMatchAll":true,"sort":1,"tags":[]}"""),
    )

    // Kind 11 orders the groups and kind 12 orders each group's tags, both by ascending sort
    // value. So space (1) comes before food (2), and gf (1) before vegan (3).
    val sorted = groups.sortedWith(SortingComparator(11)).map { g -> g.id to g.tags.sortedWith(SortingComparator(12)).map { it.id } }

    assertEquals(listOf("space" to emptyList(), "food" to listOf("gf", "vegan")), sorted)
  }

  @Test
  fun awardsListShowsTheHighestPriorityFirst() {
    val awards = listOf(1, 5, 3).map { parse<Award>("""{"_id":"a$it","priority":$it,"tenantId":"t","perkId":"p$it"}""") }

    // Kind 1 orders by descending priority, so 5, 3, 1.
    assertEquals(listOf("a5", "a3", "a1"), awards.sortedWith(SortingComparator(1)).map { it.id })
  }
}
