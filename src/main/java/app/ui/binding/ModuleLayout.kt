package app.ui.binding

/**
 * The name the home modules' header view (ProfileHeaderView) gives [ImageItemBinding]: the root,
 * image and container of one module layout.
 */
typealias ModuleLayout = ImageItemBinding
