package app.locations

import com.dorvono.peppersdk.model.locations.Location

/**
 * The zone of this venue that has the table [tableNumber] (the venue's zones list their tables by
 * number; surrounding blanks and letter case don't count), or null when no zone has it.
 */
fun Location.findTable(tableNumber: String): String? {
    val number = tableNumber.trim()
    return zones?.entries?.firstOrNull { (_, tables) ->
        tables.any { table -> table.any { it.trim().equals(number, ignoreCase = true) } }
    }?.key
}
