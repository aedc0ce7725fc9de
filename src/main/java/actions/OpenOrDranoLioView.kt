package actions

/**
 * The open-or-join tab screen (OpenOrDranoLioFragment) as its presenter's runOnView steps receive
 * it: the attached view, which each step casts to the fragment.
 */
typealias OpenOrDranoLioView = app.base.BaseFragmentContract
