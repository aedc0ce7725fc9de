/*
 * A CharacterStyle that paints text with a Brush-derived shader. On each draw update it applies
 * the width through PaintUtils and sets the shader read from a DerivedState, which is built from a
 * DispatchLambda bound to this style. shaderCache holds a PackedFloatPair state made by
 * ItemFactory under StatePolicies.policy.
 */
package app.text;

import app.geometry.PackedFloatPair;
import app.graphics.Brush;
import app.lambdas.DispatchLambda;
import app.paint.PaintUtils;
import app.settings.PendingSettings;
import app.state.DerivedState;
import app.state.ItemFactory;
import app.state.MutableValue;
import app.state.StateGlobals;
import app.state.StatePolicies;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class GradientTextStyle extends CharacterStyle implements UpdateAppearance {

    public final Brush colors;
    public final float width;
    public final MutableValue shaderCache;
    public final DerivedState shaderLazy;

    public GradientTextStyle(Brush colors, float width) {
        this.colors = colors;
        this.width = width;

        PackedFloatPair initial =
                new PackedFloatPair(9205357640488583168L);
        this.shaderCache = ItemFactory.create(
                initial,
                StatePolicies.policy
        );

        // shader computed by a lambda over this style
        DispatchLambda sp = new DispatchLambda(4, this);
        PendingSettings scheduler = StateGlobals.settings;
        this.shaderLazy = new DerivedState(sp, null);
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        // The width passed at construction is applied unchanged on every draw.
        PaintUtils.apply(tp, width);
        // The cast requires the derived value to be a Shader or null, and setShader(null) clears
        // any shader on the paint.
        tp.setShader((Shader) shaderLazy.getValue());
    }
}
