/*
 * Contract for turning a corner size into pixels from a long shape size and a b_2 density.
 */
package ui.shape;

import U0.b_2;

public interface CornerSize {
    float toPixels(long shapeSize, b_2 density);
}
