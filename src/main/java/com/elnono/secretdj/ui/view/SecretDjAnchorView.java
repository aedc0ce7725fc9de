package com.elnono.secretdj.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Root view of the secret_dj_initial and secret_dj_completed layouts. The picture the host sets is
 * its first child, so the layout's own children (inflated after the constructor) are drawn over it.
 */
public class SecretDjAnchorView extends FrameLayout implements ISecretDJAnchorView {

    private final ImageView unavailableImage;

    public SecretDjAnchorView(Context context) {
        this(context, null);
    }

    public SecretDjAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        unavailableImage = new ImageView(context);
        unavailableImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        unavailableImage.setVisibility(View.GONE);
        addView(unavailableImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setUnavailableImage(Drawable drawable) {
        unavailableImage.setImageDrawable(drawable);
        unavailableImage.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }
}
