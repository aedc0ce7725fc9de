package app.ui2;

/**
 * Three zoom anchor positions: the center and two opposite corners.
 */
public enum ZoomAnchor {
    CENTER,
    TOP_LEFT,
    BOTTOM_RIGHT
}
