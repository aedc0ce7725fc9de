/*
 * One-shot layout listener that defers shadow alignment until the view has been laid out and its
 * size is known. It removes itself first, so later layout passes do not align again.
 */
package app.ui.image;

import app.events.AbstractLayoutRenderer;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageLayoutListener implements View.OnLayoutChangeListener {
    public final int action;
    public final AbstractLayoutRenderer renderer;
    public final ImageView imageView;
    public final ShapeableImageView shapeableImageView;
    public final Drawable drawable;

    /**
     * action picks a branch in onLayoutChange, and each value leads to the same steps.
     */
    public ImageLayoutListener(AbstractLayoutRenderer renderer, ImageView imageView, ShapeableImageView shapeableImageView, Drawable drawable, int action) {
        this.action = action;
        this.renderer = renderer;
        this.imageView = imageView;
        this.shapeableImageView = shapeableImageView;
        this.drawable = drawable;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int action = this.action;
        AbstractLayoutRenderer renderer = this.renderer;
        // Runs once after the first layout, then aligns the shadow for the renderer in use.
        switch (action) {
            case 0:
                // Removing before aligning means a relayout caused by the alignment does not call
                // back into this listener.
                view.removeOnLayoutChangeListener(this);
                // The drawable must be a BitmapDrawable or the cast throws ClassCastException. The
                // listener is already removed by then, so it will not retry.
                renderer.alignShadow(this.imageView, this.shapeableImageView, (BitmapDrawable) this.drawable);
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                renderer.alignShadow(this.imageView, this.shapeableImageView, (BitmapDrawable) this.drawable);
                return;
        }
    }
}
