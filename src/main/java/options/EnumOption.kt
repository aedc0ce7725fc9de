package options

/**
 * An enum whose values the debug settings can pick from (an enum-typed FeatureFlag): each value
 * names itself for the picker.
 */
interface EnumOption {
    fun displayName(): String
}
