package app.transition

// The androidx transitions the product details screen animates its layout changes with, under the
// names it uses.

/** Starts a delayed transition on a scene root (androidx TransitionManager). */
typealias TransitionManager2 = androidx.transition.TransitionManager

/** A set of transitions run together on the same targets (androidx TransitionSet). */
typealias Transition2 = androidx.transition.TransitionSet

/** Fades views in and out (androidx Fade). */
typealias FadeTransition = androidx.transition.Fade

/** Animates changes of the views' bounds (androidx ChangeBounds). */
typealias BoundsChangeTransition = androidx.transition.ChangeBounds
