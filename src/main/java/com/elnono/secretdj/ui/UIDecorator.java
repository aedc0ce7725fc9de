package com.elnono.secretdj.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.elnono.secretdj.api.UiSettings;
import com.elnono.secretdj.ui.custom_views.RoundedFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Paints the Secret DJ screens in the host app's colours and corner radius (UiSettings).
 */
public class UIDecorator {

    /** Alpha of the strip behind text laid over a picture, so the text stays readable. */
    private static final int TEXT_BACKGROUND_ALPHA = 0xB0;

    private final UiSettings uiSettings;

    public UIDecorator(UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void decorateTitle(TextView title) {
        title.setTextColor(uiSettings.getPrimaryTextColor());
    }

    public void setCorners(RoundedFrameLayout layout) {
        layout.setCornerRadius(uiSettings.getCornerRadius());
    }

    /** Text over a picture: body text colour on a translucent strip of the background colour. */
    public void decorateTextWithBackground(TextView text) {
        text.setTextColor(uiSettings.getPrimaryTextColor());
        text.setBackgroundColor(ColorUtils.setAlphaComponent(uiSettings.getBackgroundColor(), TEXT_BACKGROUND_ALPHA));
    }

    public void decorateCollapsingToolbar(CollapsingToolbarLayout toolbar, ImageView back, AppBarLayout appBar) {
        appBar.setBackgroundColor(uiSettings.getBackgroundColor());
        toolbar.setContentScrimColor(uiSettings.getPrimaryColor());
        toolbar.setStatusBarScrimColor(uiSettings.getPrimaryColor());
        toolbar.setExpandedTitleColor(uiSettings.getPrimaryTextColor());
        toolbar.setCollapsedTitleTextColor(uiSettings.getButtonTextColor());
        back.setImageTintList(ColorStateList.valueOf(uiSettings.getIconColor()));
    }

    /** Filled button in the button colours. */
    public void decoratePrimaryCta(Button button) {
        button.setBackground(rounded(uiSettings.getButtonColor(), uiSettings.getButtonColor()));
        button.setTextColor(uiSettings.getButtonTextColor());
    }

    /** Outlined button: the button colour as border and text on the background colour. */
    public void decorateSecondaryCta(Button button) {
        button.setBackground(rounded(uiSettings.getBackgroundColor(), uiSettings.getButtonColor()));
        button.setTextColor(uiSettings.getButtonColor());
    }

    private GradientDrawable rounded(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setCornerRadius(uiSettings.getCornerRadius());
        drawable.setStroke(2, stroke);
        return drawable;
    }
}
