/*
 * Animates the image in AwardsViewModel from its current zoom to targetZoom over 500 ms while
 * moving a focus point toward the view's center. The constructor sets ANIMATE_ZOOM, records the
 * start time and zoom, converts the touch point to bitmap coordinates and takes getFocus of that
 * point as the start position. Each run computes eased progress, applies the zoom step, translates
 * so the focus lands at its interpolated position, then centers, sets the matrix and reposts
 * itself. When progress reaches 1, the state returns to NONE.
 */
package app.ui2;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.json.JsonUtils;

public final class ZoomAnimation implements Runnable {
    public final PointF centerFocus;
    public final boolean focusFixed;
    public final float focusX;
    public final float focusY;
    public final AccelerateDecelerateInterpolator interpolator;
    public final PointF startFocus;
    public final long startTime;
    public final float startZoom;
    public final float targetZoom;
    public final AwardsViewModel this$0;

    public ZoomAnimation(AwardsViewModel awardsViewModel, float targetZoom, float touchX, float touchY, boolean focusFixed) {
        this.this$0 = awardsViewModel;
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        this.interpolator = accelerateDecelerateInterpolator;
        AwardsViewModel.setState(awardsViewModel, TouchMode.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startZoom = awardsViewModel.getCurrentZoom();
        this.targetZoom = targetZoom;
        this.focusFixed = focusFixed;
        PointF pointFTransformCoordTouchToBitmap = awardsViewModel.transformCoordTouchToBitmap(touchX, touchY, false);
        float bitmapX = pointFTransformCoordTouchToBitmap.x;
        this.focusX = bitmapX;
        float bitmapY = pointFTransformCoordTouchToBitmap.y;
        this.focusY = bitmapY;
        this.startFocus = AwardsViewModel.getFocus(awardsViewModel, bitmapX, bitmapY);
        // Integer division is used here, so an odd width such as 401 gives a center x of 200.
        this.centerFocus = new PointF(awardsViewModel.viewWidth / 2, awardsViewModel.viewHeight / 2);
    }

    @Override
    public final void run() {
        AwardsViewModel awardsViewModel = this.this$0;
        // If the drawable is removed mid-animation, the animation stops and the state resets to
        // NONE without touching the matrix.
        if (awardsViewModel.getDrawable() == null) {
            AwardsViewModel.setState(awardsViewModel, TouchMode.NONE);
            return;
        }
        // the animation runs for 500 ms
        float fMin = Math.min(1.0f, ((float) (System.currentTimeMillis() - this.startTime)) / 500.0f);
        float interpolation = this.interpolator.getInterpolation(fMin);
        // zoomTo receives the frame's wanted zoom divided by the current zoom; for example, wanted
        // 2.0 at current 1.6 passes 1.25.
        double currentZoom = ((double) JsonUtils.lerp(this.targetZoom, this.startZoom, interpolation, this.startZoom)) / awardsViewModel.getCurrentZoom();
        float bitmapX = this.focusX;
        float bitmapY = this.focusY;
        awardsViewModel.zoomTo(currentZoom, bitmapX, bitmapY, this.focusFixed);
        PointF pointF = this.startFocus;
        float startX = pointF.x;
        PointF pointF2 = this.centerFocus;
        float startY = pointF.y;
        float fLerp = JsonUtils.lerp(pointF2.x, startX, interpolation, startX);
        float fLerp2 = JsonUtils.lerp(pointF2.y, startY, interpolation, startY);
        PointF focus = AwardsViewModel.getFocus(awardsViewModel, this.focusX, bitmapY);
        Matrix matrix = awardsViewModel.imageMatrix;
        // After zooming, the focus position is read again and the matrix is shifted by the gap to
        // the interpolated position; for example, a focus at (300, 200) with a target of (250,
        // 250) shifts by (-50, 50).
        matrix.postTranslate(fLerp - focus.x, fLerp2 - focus.y);
        awardsViewModel.center();
        awardsViewModel.setImageMatrix(matrix);
        // The animation reposts while eased progress is below 1; the frame at full progress resets
        // the state to NONE instead.
        if (interpolation < 1.0f) {
            awardsViewModel.postOnAnimation(this);
        } else {
            AwardsViewModel.setState(awardsViewModel, TouchMode.NONE);
        }
    }
}
