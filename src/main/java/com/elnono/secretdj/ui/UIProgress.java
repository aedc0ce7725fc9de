package com.elnono.secretdj.ui;

/** Implemented by the activity hosting the Secret DJ screens: a busy indicator over them. */
public interface UIProgress {
    void showProgress();

    void hideProgress();
}
