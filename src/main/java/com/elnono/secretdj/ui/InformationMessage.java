package com.elnono.secretdj.ui;

/** Implemented by the activity hosting the Secret DJ screens: shows a message in a dialog. */
public interface InformationMessage {
    /** locationName may be null, then the dialog shows no venue name. */
    void showInformationDialog(String title, String message, String locationName);
}
