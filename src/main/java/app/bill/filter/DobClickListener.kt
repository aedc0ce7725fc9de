package app.bill.filter

import io.reactivex.functions.Function3

/**
 * The debug localization dialog's combiner of its field list with the key and value filter texts;
 * [kind] 0 (the only one) keeps the fields that match both texts (MenuStateCombiner 0).
 */
class DobClickListener(val kind: Int) :
    Function3<List<DebugLocalizationField>, String, String, List<DebugLocalizationField>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(fields: List<DebugLocalizationField>, keyFilter: String, valueFilter: String): List<DebugLocalizationField> =
        when (kind) {
            else -> MenuStateCombiner(0).invoke(fields, keyFilter, valueFilter) as List<DebugLocalizationField>
        }
}
