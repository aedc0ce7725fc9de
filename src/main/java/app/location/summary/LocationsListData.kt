package app.location.summary

/**
 * A row of the venue list: a venue ([SummarisedLocationData]) or a [CategoryDivider] heading.
 */
abstract class LocationsListData {
    /** A heading between groups of venues, such as nearby and other venues. */
    data class CategoryDivider(val title: String) : LocationsListData()
}
