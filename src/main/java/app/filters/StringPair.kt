package app.filters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One selected venue filter: the id of a tag group and the id of one of its tags. Filters travel
 * in bundles (selectedFilters, argPreSelectedFilters), so this is Parcelable.
 */
@Parcelize
data class StringPair(@JvmField val groupId: String, @JvmField val tagId: String) : Parcelable

/** The screens' arguments name a selected filter LocationFilter. */
typealias LocationFilter = StringPair
