/*
 * Holds three KeyedComposable constants, built once at class load, each pairing a ButtonContent
 * entry with a fixed key and a false flag.
 */
package app.basket.ui;

import composition.KeyedComposable;

public abstract class AnimationSpecs {
    public static final KeyedComposable enterSpec = new KeyedComposable(ButtonContent.First, false, 1259485098);
    public static final KeyedComposable exitSpec = new KeyedComposable(ButtonContent.Second, false, 964381843);
    public static final KeyedComposable sizeSpec = new KeyedComposable(ButtonContent.Third, false, 1207918706);
}
