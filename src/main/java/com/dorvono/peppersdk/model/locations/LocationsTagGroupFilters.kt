package com.dorvono.peppersdk.model.locations

/**
 * The tags of this group the location search filters by: the filters dialog hands the search
 * the groups holding only the tags the user picked, so a group without tags filters nothing.
 */
val LocationsTagGroup.selectedTags: List<LocationsTag>
    get() = tags

/**
 * This group's part of the search's "tags" filter: for a match-all group each tag as
 * "groupId/tagId", comma-joined (every one must match); otherwise "groupId/(tagA|tagB)" (one is
 * enough).
 */
val LocationsTagGroup.filterName: String
    get() = if (isMatchAll) {
        selectedTags.joinToString(separator = ",") { "$id/${it.id}" }
    } else {
        id + "/(" + selectedTags.joinToString(separator = "|") { it.id } + ")"
    }
