package dynamicimage

/**
 * How a customisable product's picture is put together (the "type" of its dynamic image
 * configuration; read by name, BOX when absent). CustomProductVisualiserImageView lays a BOX
 * picture out container by container, each as a row, a column or a stack of layers after its
 * division; a LAYERED picture stacks every container's images as layers.
 */
enum class DynamicImageType {
    BOX,
    LAYERED,
}
