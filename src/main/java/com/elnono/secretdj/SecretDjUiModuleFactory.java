/*
 * Inflates the logged-in or logged-out SecretDJ layout and returns the result typed as
 * ISecretDJAnchorView.
 */
package com.elnono.secretdj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elnono.secretdj.ui.view.ISecretDJAnchorView;

public class SecretDjUiModuleFactory {

    public static ISecretDJAnchorView createLoggedInModule( Context context, ViewGroup parent,
            boolean attachToParent ) {
        // When attachToParent is true, inflate returns parent rather than the new view, so parent
        // itself must implement ISecretDJAnchorView or the cast throws.
        return (ISecretDJAnchorView)LayoutInflater.from( context ).inflate( R.layout.secret_dj_completed,
                parent, attachToParent );
    }

    /**
     * Same contract as createLoggedInModule, using the initial layout.
     */
    public static ISecretDJAnchorView createLoggedOutModule( Context context, ViewGroup parent, boolean attachToParent ) {
        return (ISecretDJAnchorView)LayoutInflater.from( context ).inflate( R.layout.secret_dj_initial, parent,
                attachToParent );
    }
}
