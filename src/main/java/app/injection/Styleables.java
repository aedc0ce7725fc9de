package app.injection;

import com.elnono.tenants.tenantname.R;

/**
 * Attribute sets the custom views pass to obtainStyledAttributes and then read by index
 * (declared in res/values/attrs.xml; each array is sorted by attribute id, as obtainStyledAttributes
 * needs, and the indices the views read are the positions noted per field).
 */
public final class Styleables {
    private Styleables() {}

    /** 0 aspectRatio (float), 1 aspectRatioEnabled (boolean), 2 dominantMeasurement (0 width, 1 height). */
    public static final int[] AspectRatioCardView = R.styleable.AspectRatioCardView;
    /** 0 maxHeight (dimension). */
    public static final int[] MaxHeightFrameLayout = R.styleable.MaxHeightFrameLayout;
    /** 0 maxHeight (dimension). */
    public static final int[] MaxHeightScrollView = R.styleable.MaxHeightScrollView;
    /** 0 android:text (string resource or literal). */
    public static final int[] PepperCheckBox = R.styleable.PepperCheckBox;
    /** 0 android:text (string resource or literal). */
    public static final int[] DefaultSwitch = R.styleable.DefaultSwitch;
    /** 0 android:text, 1 android:hint, 2 fallbackHint (index 1 wins over 2). */
    public static final int[] PepperEditText = R.styleable.PepperEditText;
    /** 0 fitPosition (FitPosition value). */
    public static final int[] ImageScaleView = R.styleable.ImageScaleView;
    /** 0 currencyCode (ISO 4217). */
    public static final int[] MoneyEditText = R.styleable.MoneyEditText;
}
