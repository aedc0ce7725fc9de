/*
 * Drives a fling of the image in AwardsViewModel. The constructor switches the view to FLING,
 * starts an OverScroller from the matrix's current translation with bounds that keep oversized
 * content covering the view, and records that start point. Each run advances the scroller, applies
 * only the change since the previous frame to imageMatrix, constrains and sets the matrix, and
 * reposts itself on the next animation frame. When the scroller has finished, the scroller field
 * is cleared and the loop stops.
 */
package app.ui2;

import android.content.Context;
import android.widget.OverScroller;

import app.delegates.ScrollerHolder;

public final class FlingRunnable implements Runnable {
    public int lastX;
    public int lastY;
    public ScrollerHolder scroller;
    public final AwardsViewModel this$0;

    public FlingRunnable(AwardsViewModel awardsViewModel, int velocityX, int velocityY) {
        this.this$0 = awardsViewModel;
        AwardsViewModel.setState(awardsViewModel, TouchMode.FLING);
        Context context = awardsViewModel.getContext();
        ScrollerHolder objectDelegate = new ScrollerHolder();
        objectDelegate.delegate = new OverScroller(context);
        this.scroller = objectDelegate;
        awardsViewModel.imageMatrix.getValues(awardsViewModel.matrixValues);
        float[] fArr = awardsViewModel.matrixValues;
        // Entries 2 and 5 of Matrix.getValues are the x and y translations.
        int startX = (int) fArr[2];
        int startY = (int) fArr[5];
        float contentWidth = AwardsViewModel.getContentWidth(awardsViewModel);
        int viewWidth = awardsViewModel.viewWidth;
        // When the content is wider than the view, x may range from viewWidth - contentWidth up to
        // 0; for example, 1000 px of content in a 400 px view gives [-600, 0]. Otherwise min and
        // max are both startX, and no horizontal fling happens.
        int minX = contentWidth <= ((float) viewWidth) ? startX : viewWidth - ((int) AwardsViewModel.getContentWidth(awardsViewModel));
        int maxX = contentWidth > ((float) viewWidth) ? 0 : startX;
        float contentHeight = AwardsViewModel.getContentHeight(awardsViewModel);
        int viewHeight = awardsViewModel.viewHeight;
        // Same rule for y, using the heights.
        int minY = contentHeight <= ((float) viewHeight) ? startY : viewHeight - ((int) AwardsViewModel.getContentHeight(awardsViewModel));
        int maxY = contentHeight > ((float) viewHeight) ? 0 : startY;
        ScrollerHolder objectDelegate2 = this.scroller;
        if (objectDelegate2 != null) {
            ((OverScroller) objectDelegate2.delegate).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
        // run subtracts these values to get per-frame deltas, so they must start at the fling's
        // origin.
        this.lastX = startX;
        this.lastY = startY;
    }

    @Override
    public final void run() {
        ScrollerHolder objectDelegate = this.scroller;
        int defaultState = AwardsViewModel.DEFAULT_STATE;
        this.this$0.getClass();
        if (objectDelegate != null) {
            OverScroller overScroller = (OverScroller) objectDelegate.delegate;
            if (overScroller.isFinished()) {
                this.scroller = null;
                return;
            }
            if (overScroller.computeScrollOffset()) {
                int currX = overScroller.getCurrX();
                int currY = overScroller.getCurrY();
                // Scroller positions are absolute, but the matrix is translated relatively, so
                // only the change since the last frame is applied; for example, lastX 10 and currX
                // 25 moves the image by 15.
                int deltaX = currX - this.lastX;
                int deltaY = currY - this.lastY;
                this.lastX = currX;
                this.lastY = currY;
                AwardsViewModel awardsViewModel = this.this$0;
                awardsViewModel.imageMatrix.postTranslate(deltaX, deltaY);
                // Clamping happens before setImageMatrix, so the view receives the constrained
                // matrix.
                awardsViewModel.constrainTranslation();
                awardsViewModel.setImageMatrix(awardsViewModel.imageMatrix);
                // A repost is scheduled only while computeScrollOffset reports progress; when it
                // returns false, no further run is queued.
                awardsViewModel.postOnAnimation(this);
            }
        }
    }
}
