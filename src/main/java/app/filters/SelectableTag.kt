/*
 * Holds one tag's id, title and whether it is selected.
 */
package app.filters

data class SelectableTag(val id: String, val title: String, val selected: Boolean)
