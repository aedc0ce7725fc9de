/*
 * Five rounded-corner shapes, each created once from a float radius. The level numbers do not
 * follow the radius: sorted by radius, they run Level2 (4), Level1 (8), Level3 (12), Level5 (16)
 * and Level4 (28).
 */
package app.theme;

import ui.shape.RoundedShape;
import ui.shape.ShapeFactory;

public abstract class ElevationTokens {
    public static final RoundedShape Level4 = ShapeFactory.roundedCorners((float) 28.0d);
    public static final RoundedShape Level2 = ShapeFactory.roundedCorners((float) 4.0d);
    public static final RoundedShape Level5 = ShapeFactory.roundedCorners((float) 16.0d);
    public static final RoundedShape Level3 = ShapeFactory.roundedCorners((float) 12.0d);
    public static final RoundedShape Level1 = ShapeFactory.roundedCorners((float) 8.0d);
}
