package com.elnono.secretdj.ui.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The Secret DJ card on the home screen (SecretDjUiModuleFactory inflates it): the host places
 * getView() and sets what it clicks to.
 */
public interface ISecretDJAnchorView {

    View getView();

    /** The picture shown while Secret DJ cannot be used (no venue with a jukebox). */
    void setUnavailableImage(Drawable drawable);
}
