package app.ui2;

/**
 * States of touch interaction; the fling and zoom runnables set FLING, ANIMATE_ZOOM and NONE.
 */
public enum TouchMode {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
