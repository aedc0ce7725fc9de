package modifier.edit

/**
 * What a modifier's options list reports a selection change to: the modifiers list
 * ([adapterHolder], whose callbacks get the modifier with its new selection), the modifier's row
 * item ([modifierHolder]) and view holder ([viewHolder], whose quantity is refreshed). [type] is
 * 0 for a list of options and 1 for a list of products; both are reported the same way.
 */
class ModifierOptionClickListener(
    @JvmField val adapterHolder: ProductModifierAdapter,
    @JvmField val modifierHolder: ExpandableModifier,
    @JvmField val viewHolder: ProductModifierHolder,
    @JvmField val type: Int,
)

/** The options list's name for [ModifierOptionClickListener]. */
typealias ModifierSelection = ModifierOptionClickListener
