package com.dorvono.peppersdk.model.menu

/**
 * How the images of one container of a product's dynamic image are laid out (the container's
 * "division"; read by name, VERTICAL when absent): side by side in a row, stacked in a column, or
 * drawn over each other as layers.
 */
enum class ContainerOrientation {
    HORIZONTAL,
    VERTICAL,
    LAYERED,
}
