package modules

/**
 * The home screen's module item views under the name AnchorFragment injects them by: the DI builds
 * one ModuleItemViewFactory per fragment (FragmentSwitchingProvider id 31).
 */
typealias ModuleItemFactory = app.actions.ModuleItemViewFactory
