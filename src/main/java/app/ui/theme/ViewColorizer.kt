/*
 * Maps the current colour scheme from the UI settings store onto Android and Material views. Each
 * apply helper sets colours, tints, corner radii or elevation on one kind of widget. The many
 * forwarding members at the end send a view to the fitting helper, often through the type dispatch
 * in colorizeView. Colours are read afresh from theme.uiProperties on every access and none is
 * kept here, so a view shows a new scheme only when a helper runs on it again. Corner sizes derive
 * from cornerRadius or smallCornerRadius, which depend on the scheme's isRounded flag and its
 * optional cornerRadius. The helpers that take a nullable view do nothing when given null.
 */
package app.ui.theme

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import app.analytics.ResourceManager
import app.analytics.UiSettingsStore
import androidx.core.graphics.BlendModeColorFilterCompat as DrawableUtils
import app.response.AppUtils
import app.ui2.RemoteIconChip
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.Shapeable
import com.google.android.material.textfield.TextInputLayout
import com.elnono.base.R
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PlusMinusCounter
import ui.theme.ColorScheme
import kotlin.math.round

/**
 * Holds the settings store that supplies the scheme and a resource source used for dimensions,
 * display metrics and dp conversion; it keeps no other state.
 */
class ViewColorizer(
    val theme: UiSettingsStore,
    val contextWrapper: ResourceManager
) {

    // Current colour scheme held by the UI settings store.
    val palette: ColorScheme
        get() = theme.uiProperties.value

    /** The same as [palette], for callers that read it as a function. */
    fun palette(): ColorScheme = palette

    /**
     * Small radius for chips. A square scheme still gets 2dp. A rounded scheme cuts its
     * cornerRadius to whole dp before conversion, then rounds to a whole pixel, and uses 8dp when
     * it sets none. Example: 6.7 is cut to 6 before dpToPx, and a result of 12.5 would round to
     * 12.
     */
    val smallCornerRadius: Float
        get() {
            if (!palette.isRounded) return AppUtils.dpToPx(2f, contextWrapper)
            return palette.cornerRadius?.toInt()?.let { radius ->
                round(AppUtils.dpToPx(radius.toFloat(), contextWrapper))
            } ?: AppUtils.dpToPx(8f, contextWrapper)
        }
    /**
     * Fallback of 8 used by cornerRadius when the scheme gives no radius, and by one branch of
     * applyCornerRadius; the lazy wrapper only stores the constant.
     */
    val defaultCornerRadius by lazy {
        8
    }
    /**
     * Main radius for buttons, cards and input boxes. A square scheme gives 0f, which
     * applyDrawableShape and applyCardShape treat as no rounding at all. A rounded scheme converts
     * its whole-dp cornerRadius as smallCornerRadius does; with no cornerRadius, the fallback 8 is
     * returned as 8f without going through dpToPx.
     */
    val cornerRadius: Float
        get() {
            if (!palette.isRounded) return 0f
            return palette.cornerRadius?.toInt()?.let { radius ->
                round(AppUtils.dpToPx(radius.toFloat(), contextWrapper))
            } ?: defaultCornerRadius.toFloat()
        }
    /**
     * Text colour with alpha 35 of 255, about 14% opacity: the faint line colour for card strokes
     * and dividers.
     */
    val strokeColor: Int
        get() = ColorUtils.setAlphaComponent(palette.textColor, 35)

    /**
     * Builds a new drawable on each call, so views never share one; the fill is the card colour,
     * and all four corners take cornerRadius (square when that is 0f).
     */
    fun createCardBackground(): MaterialShapeDrawable {
        val radius = cornerRadius
        val drawable = MaterialShapeDrawable()
        drawable.fillColor = AppUtils.colorStateListOf(palette.dividerColor)
        drawable.shapeAppearanceModel = drawable.shapeAppearanceModel.withCornerSize(radius)
        return drawable
    }

    /**
     * Card look with only the bottom corners rounded, because the shape comes from applyCardShape;
     * applyCardColors instead rounds all four corners.
     */
    fun applyCardTheme(materialCardView: MaterialCardView) {
        materialCardView.apply {
            setCardBackgroundColor(palette.dividerColor)
            setStrokeColor(this@ViewColorizer.strokeColor)
            applyCardShape(this)
        }
    }

    /**
     * Only the first child is inspected, and only when it is a Toolbar; other children keep their
     * colours.
     */
    fun applyAppBarColors(appBarLayout: AppBarLayout?) {
        appBarLayout ?: return
        appBarLayout.setBackgroundColor(palette.backgroundColor)
        (if (appBarLayout.childCount > 0) appBarLayout.getChildAt(0) else null)?.let { child ->
            if (child is Toolbar) {
                applyToolbarColors(child)
            }
        }
        // Elevation is read from the app bar's own resources on every call, after the colours are
        // set.
        appBarLayout.elevation = appBarLayout.resources.getDimension(R.dimen.dest_1)
    }

    /**
     * Text and button tint come from applyCompoundButtonTint first; the thumb and track lists then
     * colour the switch's own parts. In each list the empty state set matches every state, so it
     * must stay last or the checked colour would never be picked.
     */
    fun applySwitchColors(switchCompat: SwitchCompat) {
        applyCompoundButtonTint(switchCompat)
        // Checked: accent thumb. Unchecked: text colour at alpha 100 of 255.
        val thumbTint = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            ), intArrayOf(
                palette.accentColor, ColorUtils.setAlphaComponent(palette.textColor, 100)
            )
        )
        // The checked track is the accent at alpha 100 and the unchecked track is the text colour
        // at alpha 50, so a track is fainter than its thumb.
        val trackTint = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            ), intArrayOf(
                ColorUtils.setAlphaComponent(palette.accentColor, 100),
                ColorUtils.setAlphaComponent(palette.textColor, 50)
            )
        )
        switchCompat.apply {
            this.thumbTintList = thumbTint
            this.trackTintList = trackTint
            // SRC_ATOP paints the tint only where the drawable already has pixels, keeping the
            // thumb and track shapes.
            this.thumbTintMode = PorterDuff.Mode.SRC_ATOP
            this.trackTintMode = PorterDuff.Mode.SRC_ATOP
        }
    }

    /**
     * Text button: text, icon and outline follow the accent/disabled pair, and the radius goes
     * through the shape model instead of setCornerRadius; the fill is not touched.
     */
    fun applyTextButtonColors(pepperButton: PepperButton) {
        // A lambda rather than a value, so each of the three properties gets its own
        // ColorStateList instance.
        val stateColorList = { createColorStateList(palette.accentColor, palette.disabledColor) }
        pepperButton.apply {
            setTextColor(stateColorList())
            iconTint = stateColorList()
            strokeColor = stateColorList()
            shapeAppearanceModel = shapeAppearanceModel.withCornerSize(this@ViewColorizer.cornerRadius)
            isAllCaps = false
        }
    }

    /**
     * Like applyTextButtonColors but leaves the stroke alone; toInt cuts the radius to whole
     * pixels, for example 12.7f becomes 12.
     */
    fun applyAccentButtonColors(pepperButton: PepperButton) {
        pepperButton.apply {
            setTextColor(createColorStateList(palette.accentColor, palette.disabledColor))
            iconTint = createColorStateList(palette.accentColor, palette.disabledColor)
            setCornerRadius(this@ViewColorizer.cornerRadius.toInt())
            isAllCaps = false
        }
    }

    /**
     * Enabled FABs take the button colour; disabled ones take the same colour at alpha 100 of 255.
     */
    fun applyFabColors(fab: FloatingActionButton) {
        fab.apply {
            backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(palette.buttonColor, ColorUtils.setAlphaComponent(palette.buttonColor, 100))
            )
            // Tints the FAB's icon in the button text colour; the int overload of
            // ImageView.setColorFilter uses SRC_ATOP.
            setColorFilter(palette.buttonTextColor)
        }
    }

    /**
     * The navigation icon takes the accent; then the TextView children and the title are coloured
     * and the elevation is set.
     */
    fun applyToolbarColors(toolbar: Toolbar?) {
        toolbar ?: return
        (toolbar.navigationIcon as? Drawable)?.let { drawable ->
            drawable.colorFilter = DrawableUtils.createBlendModeColorFilterCompat(palette.accentColor, BlendModeCompat.SRC_ATOP)
        }
        // Only direct TextView children get the secondary colours; nested ones are untouched.
        // The title then takes the main text colour.
        toolbar.children
            .filter { it is TextView }
            .forEach { tv ->
                applyTextSecondaryColors(tv as TextView)
            }
        toolbar.setTitleTextColor(palette.textColor)
        // Elevation comes from contextWrapper, unlike applyAppBarColors, which reads the app bar's
        // own resources.
        val elevation = contextWrapper.getDimension(R.dimen.spacding_4)
        ViewCompat.setElevation(toolbar, elevation)
    }

    /**
     * Picks the styling by where the field sits. Inside a TextInputLayout the box is coloured by
     * applyInputLayoutColors, so only the text, hint and selection highlight are set here.
     */
    fun applyEditTextColors(editText: EditText?) {
        editText ?: return
        val editText1: EditText = editText
        val parent = editText1.parent
        // A TextInputLayout wraps its EditText in an inner frame, so the grandparent is checked,
        // not the parent.
        if (parent is ViewGroup && parent.parent is TextInputLayout) {
            editText1.setHintTextColor(palette.secondaryTextColor)
            editText1.setTextColor(palette.textColor)
            // Alpha 178 of 255 is about 70% of the text colour, used behind selected text.
            editText1.highlightColor = ColorUtils.setAlphaComponent(palette.textColor, 178)
        } else {
            // Standalone field: the underline turns to the accent while focused and uses the
            // secondary text colour otherwise.
            val colorStateList = AppUtils.createColorStateList(
                intArrayOf(android.R.attr.state_focused) to palette.accentColor,
                intArrayOf() to palette.secondaryTextColor
            )
            ViewCompat.setBackgroundTintList(editText1, colorStateList)
            editText1.setHintTextColor(palette.secondaryTextColor)
            editText1.setTextColor(palette.textColor)
            editText1.highlightColor = ColorUtils.setAlphaComponent(palette.textColor, 178)
        }
    }

    /**
     * Counter surface in the card colour, its controls in the main text colour.
     */
    fun applyCounterColors(plusMinusCounter: PlusMinusCounter) {
        plusMinusCounter.apply {
            setCardBackgroundColor(palette.dividerColor)
            setMainColor(palette.textColor)
        }
    }

    /**
     * Forces full opacity before painting the faint strokeColor, so a view faded earlier still
     * shows the line.
     */
    fun applyViewBackground(view: View?) {
        view ?: return
        view.apply {
            alpha = 1.0f
            setBackgroundColor(this@ViewColorizer.strokeColor)
        }
    }

    fun applyBackground(viewGroup: ViewGroup?) {
        viewGroup ?: return
        viewGroup.setBackgroundColor(palette.backgroundColor)
    }

    /**
     * Filled button: the enabled fill is the button colour and the disabled fill the border
     * colour; the text uses the companion's disabled-first list.
     */
    fun applyButtonColors(materialButton: MaterialButton?) {
        materialButton ?: return
        materialButton.apply {
            backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(palette.buttonColor, palette.borderColor)
            )
            setTextColor(
                createColorStateList(
                    palette.buttonTextColor,
                    palette.disabledColor
                )
            )
            // toInt cuts the radius to whole pixels.
            setCornerRadius(this@ViewColorizer.cornerRadius.toInt())
            isAllCaps = false
        }
    }

    /**
     * An outlined button: transparent fill, a 1dp outline and text in the accent colour (the
     * disabled colour while disabled), with the scheme's corner radius.
     */
    fun applyOutlineButtonColors(materialButton: MaterialButton?) {
        materialButton ?: return
        materialButton.apply {
            backgroundTintList = ColorStateList.valueOf(android.graphics.Color.TRANSPARENT)
            strokeColor = createColorStateList(palette.accentColor, palette.disabledColor)
            // 1dp is converted through the button's resources and cut to whole pixels.
            strokeWidth = AppUtils.dpToPx(1f, resources).toInt()
            setTextColor(createColorStateList(palette.accentColor, palette.disabledColor))
            setCornerRadius(this@ViewColorizer.cornerRadius.toInt())
            isAllCaps = false
        }
    }

    /**
     * Covers checkboxes and radio buttons, and serves as the first step of applySwitchColors.
     */
    fun applyCompoundButtonTint(compoundButton: CompoundButton?) {
        compoundButton ?: return
        // Text: main colour while enabled, the same colour at alpha 100 while disabled.
        val colorStateList = AppUtils.createColorStateList(
            intArrayOf(android.R.attr.state_enabled) to palette.textColor,
            intArrayOf() to ColorUtils.setAlphaComponent(palette.textColor, 100)
        )
        compoundButton.setTextColor(colorStateList)
        // Button drawable: accent while enabled; disabled uses the faded text colour, matching the
        // text.
        compoundButton.buttonTintList = AppUtils.createColorStateList(
            intArrayOf(android.R.attr.state_enabled) to palette.accentColor,
            intArrayOf() to ColorUtils.setAlphaComponent(palette.textColor, 100)
        )
    }

    /**
     * The fill uses the scheme's ripple colour while enabled and its shadow colour while disabled.
     */
    fun applyPepperButtonColors(pepperButton: PepperButton) {
        pepperButton.apply {
            backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(palette.rippleColor, palette.shadowColor)
            )
            isAllCaps = false
            setTextColor(createColorStateList(palette.textColor, palette.disabledColor))
            setCornerRadius(this@ViewColorizer.cornerRadius.toInt())
        }
    }

    /**
     * Sizes the chip to its content, without the padding that ensures a minimum touch target;
     * textSize here is in sp, the unit of TextView's float setter.
     */
    fun applyChipStyle(chip: RemoteIconChip) {
        chip.apply {
            setEnsureMinTouchTargetSize(false)
            textSize = 16f
            // 1dp outline converted to pixels; the stroke colour itself is left as it is.
            chipStrokeWidth =
                AppUtils.dpToPx(1f, resources)
            // Uses the smaller chip radius, which is 2dp even in square schemes.
            shapeAppearanceModel = shapeAppearanceModel.withCornerSize(smallCornerRadius)
        }
    }

    /**
     * Same corner rule as applyCardShape, for bare drawables: square when cornerRadius is 0f,
     * otherwise square top corners and rounded bottom corners. Example: a radius of 16f gives 0
     * and 0 on top, 16 and 16 at the bottom.
     */
    fun applyDrawableShape(drawable: MaterialShapeDrawable) {
        val radius = cornerRadius
        if (radius == 0f) {
            drawable.shapeAppearanceModel =
                drawable.shapeAppearanceModel.withCornerSize(0f)
        } else {
            val builder = drawable.shapeAppearanceModel.toBuilder()
            builder.setTopLeftCornerSize(0f)
            builder.setTopRightCornerSize(0f)
            builder.setBottomRightCornerSize(radius)
            builder.setBottomLeftCornerSize(radius)
            drawable.shapeAppearanceModel = builder.build()
        }
    }

    /**
     * Only the indeterminate (spinning) drawable is tinted; a determinate bar's progress drawable
     * is left alone.
     */
    fun applyProgressTint(progressBar: ProgressBar?) {
        progressBar ?: return
        progressBar.apply {
            // SRC_IN keeps the drawable's shape and alpha and replaces its colour with the accent.
            indeterminateDrawable.colorFilter =
                DrawableUtils.createBlendModeColorFilterCompat(palette.accentColor, BlendModeCompat.SRC_IN)
        }
    }

    /**
     * Asks for dark status bar icons on light backgrounds, where luminance is above 0.5. White
     * (1.0) gives true and black (0.0) gives false; exactly 0.5 gives false.
     */
    fun applyStatusBarStyle(window: Window?) {
        window ?: return
        val decor = window.decorView
        val controller = WindowInsetsControllerCompat(window, decor)
        controller.isAppearanceLightStatusBars =
            ColorUtils.calculateLuminance(palette.backgroundColor) > 0.5
    }

    /**
     * Uniform corners for any Shapeable. Case by case: a square scheme gives cornerRadius, which
     * is 0f; a rounded scheme with isTest false gives cornerRadius; a rounded scheme with isTest
     * true gives the fixed 8f. applyCardColors always passes false.
     */
    fun applyCornerRadius(materialCardView: Shapeable?, isTest: Boolean) {
        materialCardView ?: return
        if (!palette.isRounded || !isTest) {
            materialCardView.apply {
                shapeAppearanceModel =
                    shapeAppearanceModel.withCornerSize(cornerRadius)
            }
        } else {
            materialCardView.apply {
                shapeAppearanceModel =
                    shapeAppearanceModel.withCornerSize(defaultCornerRadius.toFloat())
            }
        }
    }

    /**
     * When defaultCornerEnabled is true, all four corners are rounded through applyCornerRadius;
     * when it is false, the card's shape is left as it is. The colours are set either way.
     */
    fun applyCardColors(
        materialCardView: MaterialCardView?,
        defaultCornerEnabled: Boolean,
    ) {
        if (materialCardView == null) return
        if (defaultCornerEnabled) applyCornerRadius(
            materialCardView,
            false
        )
        materialCardView.apply {
            setCardBackgroundColor(palette.dividerColor)
            setStrokeColor(this@ViewColorizer.strokeColor)
        }
    }

    /**
     * Setting radius rounds all four corners, so the builder step must follow it to square the top
     * corners again. Example: 12f gives top corners of 0 and bottom corners of 12; 0f gives a
     * square card.
     */
    fun applyCardShape(materialCardView: MaterialCardView) {
        val tYpadding = cornerRadius
        if (tYpadding == 0f) {
            materialCardView.apply {
                radius = 0f
                shapeAppearanceModel = shapeAppearanceModel.withCornerSize(0f)
            }
        } else {
            materialCardView.apply {
                radius = tYpadding
                val builder = shapeAppearanceModel.toBuilder()
                builder.setTopLeftCornerSize(0f)
                builder.setTopRightCornerSize(0f)
                builder.setBottomRightCornerSize(tYpadding)
                builder.setBottomLeftCornerSize(tYpadding)
                shapeAppearanceModel = builder.build()
            }
        }
    }

    /**
     * Box corners and outline colours for a TextInputLayout (the pattern depends on the box mode),
     * then the hint, helper, prefix and icon colours.
     */
    fun applyInputLayoutColors(textInputLayout: TextInputLayout?) {
        textInputLayout ?: return
        // Mode 2 is the outlined box: all four corners are rounded.
        if (textInputLayout.boxBackgroundMode == 2) {
            textInputLayout.apply {
                val tYpadding = this@ViewColorizer.cornerRadius
                setBoxCornerRadii(tYpadding, tYpadding, tYpadding, tYpadding)
                // Focused is listed first, so a focused field shows the accent. Otherwise a
                // disabled field shows the text colour at 0.3 opacity, and any other state shows
                // it at 0.6.
                val colorStateList = AppUtils.createColorStateList(
                    intArrayOf(android.R.attr.state_focused) to AppUtils.withOpacity(
                        palette.accentColor,
                        1.0f
                    ),
                    intArrayOf(-android.R.attr.state_enabled) to AppUtils.withOpacity(palette.textColor, 0.3f),
                    intArrayOf() to AppUtils.withOpacity(palette.textColor, 0.6f)
                )
                setBoxStrokeColorStateList(colorStateList)
            }
        } else {
            textInputLayout.apply {
                val tYpadding = this@ViewColorizer.cornerRadius
                // Filled or unboxed modes: the radii go top-start, top-end, bottom-end,
                // bottom-start, so only the top corners are rounded.
                setBoxCornerRadii(tYpadding, tYpadding, 0f, 0f)
                val colorStateList = AppUtils.createColorStateList(
                    intArrayOf(android.R.attr.state_focused) to AppUtils.withOpacity(
                        palette.accentColor,
                        1.0f
                    ),
                    intArrayOf(-android.R.attr.state_enabled) to AppUtils.withOpacity(palette.textColor, 0.3f),
                    intArrayOf() to AppUtils.withOpacity(palette.textColor, 0.6f)
                )
                setBoxStrokeColorStateList(colorStateList)
            }
        }
        // Each call builds a fresh list, so each of the six setters below gets its own instance;
        // the icons share the hint colour.
        val hintColor = {
            AppUtils.colorStateListOf(palette.secondaryTextColor)
        }

        val iconTintStateColorList = {
            hintColor()
        }

        textInputLayout.apply {
            val cv: ColorStateList = hintColor()
            setDefaultHintTextColor(cv)
            val cv2: ColorStateList = hintColor()
            setHelperTextColor(cv2)
            val cv3: ColorStateList = hintColor()
            setHintTextColor(cv3)
            val cv4: ColorStateList = hintColor()
            setPrefixTextColor(cv4)
            val cv5: ColorStateList = iconTintStateColorList()
            setStartIconTintList(cv5)
            val cv6: ColorStateList = iconTintStateColorList()
            setEndIconTintList(cv6)
        }
    }

    /**
     * Main text colour; links in the accent; compound drawables tinted with the main text colour
     * as well.
     */
    fun applyTextViewColors(textView: TextView?) {
        val textView1: TextView? = textView ?: return
        val tYpadding = palette.textColor
        textView1!!.setTextColor(tYpadding)
        val accentColor: Int = palette.accentColor
        textView1.setLinkTextColor(accentColor)
        val secondaryHintColor: Int = palette.textColor
        textView1.compoundDrawableTintList = AppUtils.colorStateListOf(secondaryHintColor)
    }

    /**
     * Enabled images take the accent and disabled ones the text colour at alpha 100; only the
     * image tint list changes, not the background.
     */
    fun applyImageTint(imageView: ImageView?) {
        val imageView1: ImageView = imageView ?: return
        val valueOf = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(palette.accentColor, ColorUtils.setAlphaComponent(palette.textColor, 100))
        )
        valueOf?.let { imageView1.imageTintList = it }
    }

    /**
     * Runs the plain text styling first for the link colour, then sets the text and drawable tint
     * to the accent, so all three end up in the accent.
     */
    fun applyTextAccentColors(view: TextView?) {
        val textView: TextView? = view
        if (textView == null) return
        applyTextViewColors(textView)
        val accentColor: Int = palette.accentColor
        textView.setTextColor(accentColor)
        val tintColor: Int = palette.accentColor
        textView.compoundDrawableTintList = AppUtils.colorStateListOf(tintColor)
    }

    /**
     * Secondary text colour for the text; links and compound drawables use the secondary hint
     * colour.
     */
    fun applyTextSecondaryColors(t: TextView?) {
        val textView: TextView? = t
        val textView1: TextView? = textView ?: return
        val textColor: Int = palette.secondaryTextColor
        textView1!!.setTextColor(textColor)
        val linkColor: Int = palette.secondaryHintColor
        textView1.setLinkTextColor(linkColor)
        val tintColor: Int = palette.secondaryHintColor
        textView1.compoundDrawableTintList = AppUtils.colorStateListOf(tintColor)
    }

    // Other screens call the helpers above under names of their own; the members below forward
    // to the helper that does the same job. Those that take a plain View pick the helper by the
    // view's kind (see [colorizeView]), because their callers pass views of several kinds.

    /** The same as [palette], for Kotlin callers that read it through its getter name. */
    @JvmName("paletteScheme")
    fun getPalette(): ColorScheme = palette

    /** The same as [palette]. */
    fun getColorScheme(): ColorScheme = palette

    /** The same as [palette], read as a property (`colors.shadow`) or a function (`colors()`). */
    val colors: ColorScheme
        /**
         * A property named colors compiles to a getter named getColors(), which would clash on the
         * JVM with the function getColors() below, so the getter is renamed colorsValue.
         */
        @JvmName("colorsValue") get() = palette

    /**
     * In Kotlin a property and a function can share the name colors, so both colors and colors()
     * compile.
     */
    fun colors(): ColorScheme = palette

    fun getColors(): ColorScheme = palette

    /** The same as [strokeColor], for Kotlin callers that read it through its getter name. */
    @JvmName("strokeColorValue")
    fun getStrokeColor(): Int = strokeColor

    /** The same as [cornerRadius], for Kotlin callers that read it through its getter name. */
    @JvmName("cornerRadiusValue")
    fun getCornerRadius(): Float = cornerRadius

    /** The scheme's primary colour, the accent. */
    fun primaryColor(): Int = palette.accentColor

    /**
     * Pass-throughs of scheme values, read fresh on each access.
     */
    val buttonColor: Int
        get() = palette.buttonColor

    val buttonTextColor: Int
        get() = palette.buttonTextColor

    /**
     * Display metrics come from contextWrapper, not from any view.
     */
    val displayMetrics: android.util.DisplayMetrics
        get() = contextWrapper.displayMetrics

    /** Accent while enabled, the disabled colour otherwise: the outlined-button colours. */
    fun accentColorStateList(): ColorStateList = createColorStateList(palette.accentColor, palette.disabledColor)

    /**
     * Same value as cornerRadius; 0f in a square scheme.
     */
    fun buttonCornerSize(): Float = cornerRadius

    /**
     * Applies the helper that fits the view's kind: card, input layout, edit text, switch, other
     * compound button, button, FAB, text, progress bar, image, toolbar, app bar; any other layout
     * gets the background colour.
     */
    fun colorizeView(view: View?) {
        // Branch order matters because the checks are by type and the first match wins. EditText,
        // SwitchCompat, MaterialButton and the FAB are subclasses of TextView, CompoundButton or
        // ImageView, so they must come before those. The Material layouts and Toolbar come before
        // the catch-all ViewGroup. For example, a SwitchCompat reaches applySwitchColors, not the
        // plain compound tint.
        when (view) {
            null -> return
            is MaterialCardView -> applyCardColors(view, true)
            is TextInputLayout -> applyInputLayoutColors(view)
            is EditText -> applyEditTextColors(view)
            is SwitchCompat -> applySwitchColors(view)
            is CompoundButton -> applyCompoundButtonTint(view)
            is MaterialButton -> applyButtonColors(view)
            is FloatingActionButton -> applyFabColors(view)
            is TextView -> applyTextViewColors(view)
            is ProgressBar -> applyProgressTint(view)
            is ImageView -> applyImageTint(view)
            is Toolbar -> applyToolbarColors(view)
            is AppBarLayout -> applyAppBarColors(view)
            is ViewGroup -> applyBackground(view)
            else -> view.setBackgroundColor(palette.backgroundColor)
        }
    }

    // Text: body and title text take the main text colours, subtitles and captions the secondary
    // ones. A view that is no TextView is coloured by its kind.
    private fun textColors(view: View?, secondary: Boolean = false) {
        // Null and non-text views go to colorizeView, which returns on null. Buttons and edit
        // texts are TextViews, so here they get text colours only, not their button or field
        // styling.
        when {
            view !is TextView -> colorizeView(view)
            secondary -> applyTextSecondaryColors(view)
            else -> applyTextViewColors(view)
        }
    }

    /**
     * The forwarding members that follow differ only in the secondary flag; each returns Unit.
     */
    fun styleText(view: View?) = textColors(view)
    fun styleTitle(view: View?) = textColors(view)

    /**
     * As [styleTitle]; a card titling a section (the basket's recommendations) gets the card colours,
     * with the theme's corner radius when [cornerEnabled].
     */
    fun styleTitle(view: View?, cornerEnabled: Boolean) =
        if (view is MaterialCardView) applyCardColors(view, cornerEnabled) else textColors(view)
    fun styleBody(view: View?) = textColors(view)
    fun styleSubtitle(view: View?) = textColors(view, secondary = true)
    fun styleCaption(view: View?) = textColors(view, secondary = true)
    fun colorTextView(view: View?) = textColors(view)
    fun applyTextColors(view: View?) = textColors(view)
    fun decorateText(view: View?) = textColors(view)
    fun decorateLabel(view: View?) = textColors(view)
    fun setTitleView(view: View?) = textColors(view)
    fun setTitle(view: View?) = textColors(view)

    /**
     * Whole-view dispatch: an AppBarLayout or a Toolbar gets its own helper, and any other view is
     * coloured by its kind.
     */
    fun setAppBar(view: View?) = colorizeView(view)

    fun colorText(view: View?) = textColors(view)
    fun styleLabel(view: View?) = textColors(view)
    fun styleSecondaryText(view: View?) = textColors(view, secondary = true)
    fun styleDescription(view: View?) = textColors(view, secondary = true)

    // Buttons: filled buttons take the button colours; secondary and text buttons the outlined
    // accent look.
    private fun buttonColors(view: View?, outlined: Boolean = false) {
        // Non-buttons, null included, go to colorizeView. The PepperButton check must come before
        // the plain outlined case, or such buttons would get the transparent 1dp outline instead
        // of applyTextButtonColors, which keeps their fill and stroke width.
        when {
            view !is MaterialButton -> colorizeView(view)
            outlined && view is PepperButton -> applyTextButtonColors(view)
            outlined -> applyOutlineButtonColors(view)
            else -> applyButtonColors(view)
        }
    }

    /**
     * Filled look; the members passing outlined = true give the accent outline instead.
     */
    fun styleButton(view: View?) = buttonColors(view)
    fun stylePrimaryButton(view: View?) = buttonColors(view)
    fun colorButton(view: View?) = buttonColors(view)
    fun decorateButton(view: View?) = buttonColors(view)
    fun setApplyButton(view: View?) = buttonColors(view)
    fun styleSecondaryButton(view: View?) = buttonColors(view, outlined = true)
    fun styleOutlinedButton(view: View?) = buttonColors(view, outlined = true)
    fun styleTextButton(view: View?) = buttonColors(view, outlined = true)
    fun styleIconButton(view: View?) = buttonColors(view, outlined = true)
    fun setCancelButton(view: View?) = buttonColors(view, outlined = true)
    fun setClearButton(view: View?) = buttonColors(view, outlined = true)

    /**
     * Same result as colorizeView for a FAB; any other view is coloured by its kind.
     */
    fun styleFab(view: View?) {
        if (view is FloatingActionButton) applyFabColors(view) else colorizeView(view)
    }

    /** The badge button of the locations menu is an image button: it takes the image tint. */
    fun bindBadgeButton(view: View?) = colorizeView(view)

    // Inputs
    fun styleEditText(view: View?) = colorizeView(view)
    /**
     * Dispatch by kind: a TextInputLayout gets its box styling, and an EditText its text or
     * underline colours.
     */
    fun styleInput(view: View?) = colorizeView(view)
    fun colorEditText(view: View?) = colorizeView(view)
    fun decorateEditText(view: View?) = colorizeView(view)
    fun decorateInput(view: View?) = colorizeView(view)
    fun styleInputLayout(view: View?) = colorizeView(view)
    fun colorInputLayout(view: View?) = colorizeView(view)
    fun decorateInputLayout(view: View?) = colorizeView(view)

    /**
     * A SwitchCompat gets its thumb and track colours; checkboxes and other compound buttons get
     * only the text and button tint.
     */
    fun colorSwitch(view: View?) = colorizeView(view)
    fun setCheckBox(view: View?) = colorizeView(view)
    fun styleCompoundButton(view: View?) = colorizeView(view)

    /**
     * A ProgressBar gets the accent on its indeterminate drawable.
     */
    fun styleProgress(view: View?) = colorizeView(view)
    fun styleProgressBar(view: View?) = colorizeView(view)
    fun colorProgressBar(view: View?) = colorizeView(view)

    /** Dividers are drawn in the faint [strokeColor]. */
    fun styleDivider(view: View?) = applyViewBackground(view)
    /**
     * Faint stroke colour at full view opacity.
     */
    fun setDivider(view: View?) = applyViewBackground(view)
    fun colorView(view: View?) = applyViewBackground(view)

    /** Icons and images take the accent tint; [enabled] false draws them in the faded text colour. */
    fun styleIcon(view: View?, enabled: Boolean = true) {
        // An ImageView gets the accent/faded state list and is then enabled or disabled, which
        // picks the entry and also affects clicks. A FAB is an ImageView, so here it gets the
        // image tint, not the FAB colours. A TextView gets a single colour, not a state list, so a
        // later change to isEnabled does not recolour it. Other views fall back to colorizeView.
        when (view) {
            is ImageView -> {
                applyImageTint(view)
                view.isEnabled = enabled
            }
            is TextView -> {
                // Icon fonts: the glyph is the text.
                view.setTextColor(if (enabled) palette.accentColor else ColorUtils.setAlphaComponent(palette.textColor, 100))
            }
            else -> colorizeView(view)
        }
    }

    /**
     * Same as styleIcon; the icon-colour variant always uses the enabled look.
     */
    fun styleImage(view: View?, enabled: Boolean = true) = styleIcon(view, enabled)
    fun applyIconColor(view: View?) = styleIcon(view)

    /**
     * A Toolbar reaches applyToolbarColors; other views are coloured by their kind.
     */
    fun styleToolbar(view: View?) = colorizeView(view)

    // Cards and surfaces
    fun styleCard(view: View?, defaultCornerEnabled: Boolean) {
        // Cards get the card colours; any other view gets the card colour as its background,
        // rounded on all corners when defaultCornerEnabled is true.
        if (view is MaterialCardView) applyCardColors(view, defaultCornerEnabled) else decorateBackground(view, defaultCornerEnabled)
    }

    fun colorize(view: View?, defaultCornerEnabled: Boolean) = styleCard(view, defaultCornerEnabled)
    /**
     * These pass true, so cards get uniform rounded corners.
     */
    fun styleControlCard(view: View?) = styleCard(view, true)
    fun styleSurface(view: View?) = styleCard(view, true)

    fun styleBottomSheet(view: View?) = styleCard(view, true)
    fun colorCard(view: View?) = styleCard(view, true)
    fun decorateCard(view: View?, defaultCornerEnabled: Boolean) = styleCard(view, defaultCornerEnabled)
    fun styleHeaderCard(view: View?, defaultCornerEnabled: Boolean) = styleCard(view, defaultCornerEnabled)

    /** Secondary surfaces (the menu's filter row) take the card colour. */
    val secondaryBackgroundColor: Int
        get() = palette.dividerColor

    /** Popup windows (the coupon suggestions) are drawn on the card background. */
    fun popupBackground(): android.graphics.drawable.Drawable = createCardBackground()

    /**
     * The card colour as the view's background, with the scheme's corner radius when [rounded]
     * (a plain colour otherwise).
     */
    fun decorateBackground(view: View?, rounded: Boolean) {
        view ?: return
        // Replaces the view's whole background: when rounded is true a new card drawable,
        // otherwise a flat card colour.
        if (rounded) view.background = createCardBackground() else view.setBackgroundColor(palette.dividerColor)
    }

    /** A screen-wide container: the card look when [showContainer], the plain background otherwise. */
    fun styleContainer(view: View?, showContainer: Boolean = true) {
        view ?: return
        // With showContainer false the view gets the page background colour, not the card colour.
        if (showContainer) decorateBackground(view, true) else view.setBackgroundColor(palette.backgroundColor)
    }

    /**
     * Both always use the plain page background.
     */
    fun decorateContainer(view: View?) = styleContainer(view, showContainer = false)
    fun applyBackgroundColor(view: View?) = styleContainer(view, showContainer = false)

    /**
     * A ripple in the scheme's ripple colour: a MaterialButton's own ripple, or a foreground ripple
     * on other views, bounded by the view unless [borderless].
     */
    fun applyRipple(view: View?, borderless: Boolean) {
        view ?: return
        // One colour for every state.
        val rippleColor = ColorStateList.valueOf(palette.rippleColor)
        if (view is MaterialButton) {
            view.rippleColor = rippleColor
        } else {
            // A null mask lets the ripple spread past the view's bounds; an opaque mask clips it
            // to them, and the mask's own colour is not drawn.
            val mask = if (borderless) null else android.graphics.drawable.ColorDrawable(android.graphics.Color.WHITE)
            // No content layer, so only the ripple is drawn; it replaces any existing foreground.
            view.foreground = android.graphics.drawable.RippleDrawable(rippleColor, null, mask)
        }
    }

    companion object {
        // Disabled state first, then enabled.
        @JvmStatic
        fun createColorStateList(
            enabledColor: Int,
            disabledColor: Int
        ): ColorStateList {
            // A view matches the first entry whose states it has: a disabled view matches the
            // first entry, an enabled one the second.
            return ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(disabledColor, enabledColor)
            )
        }
    }
}
