package layout

/** The name AnchorFragment injects the home layout under; it is the DI's LayoutController. */
typealias LayoutManager = app.layout.LayoutController
