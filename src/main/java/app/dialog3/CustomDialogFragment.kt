/*
 * Shows a reusable dialog whose title, body, image and up to three buttons come from a DialogType
 * read out of the fragment arguments. Each of these can be overridden through the public
 * properties. The many action properties all pass through clickListenerOf into the three button
 * listeners, so callers may hand over a click listener, a Runnable or a function. onCreate reads
 * the arguments, then bindContent fills the views, choosing an assigned value over the type's
 * resource for each part. A companion list of showing types, locked in show, onCancel and
 * onDismiss, stops a second dialog of an already-showing type from being shown.
 */
package app.dialog3

import account.support.BarcodeBitmapRenderer
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.util3.loadImageIntoView
import app.response.setVisibleOrGone
import com.elnono.tenants.tenantname.R
import app.databinding.DialogCustomBinding
import androidx.core.os.BundleCompat
import javax.inject.Inject

class CustomDialogFragment : BaseBindingDialogFragment<DialogCustomBinding>() {
    @Inject
    lateinit var resourceManager: ResourceManager
    @Inject
    lateinit var configDataManager: ConfigDataManager
    @Inject
    lateinit var offlineCheckInHelper: BarcodeBitmapRenderer
    /**
     * Set in onCreate from the arguments; the tag, onCancel and onDismiss read it, so none of them
     * may run before onCreate.
     */
    lateinit var dialogType: DialogType

    /**
     * Built on the first read of dialogTag and reused afterwards, for example
     * "CustomDialogFragment DIALOG_ERROR"; that first read needs dialogType set.
     */
    private val dialogTagLazy = lazy(::fetchTag)

    var titleText: CharSequence? = null
    var bodyText: CharSequence? = null
    var buttonOneText: String? = null
    var buttonOneListener: View.OnClickListener? = null
    var buttonTwoText: String? = null
    var buttonTwoListener: View.OnClickListener? = null
    /**
     * Only false has an effect: it keeps button two hidden even when text is assigned, while null
     * and true leave the choice to the text.
     */
    var buttonTwoVisible: Boolean? = null
    var buttonThreeText: String? = null
    var buttonThreeListener: View.OnClickListener? = null
    var imageUrl: String? = null

    // The same buttons under the names the screens set them by. An action may be a click listener,
    // a function of the tapped view or a function without arguments.
    var positiveText: String?
        get() = buttonOneText
        set(value) { buttonOneText = value }
    var negativeText: String?
        get() = buttonTwoText
        set(value) { buttonTwoText = value }
    var buttonText: String?
        get() = buttonOneText
        set(value) { buttonOneText = value }
    /**
     * Each button-one setter here overwrites buttonOneListener, so whichever was assigned last
     * decides the action, and assigning null to any of them clears it.
     */
    var positiveAction: Any? = null
        set(value) { field = value; buttonOneListener = clickListenerOf(value) }
    var primaryAction: Any? = null
        set(value) { field = value; buttonOneListener = clickListenerOf(value) }
    var onButtonClick: Any? = null
        set(value) { field = value; buttonOneListener = clickListenerOf(value) }
    var onButtonOne: Any? = null
        set(value) { field = value; buttonOneListener = clickListenerOf(value) }
    var negativeAction: Any? = null
        set(value) { field = value; buttonTwoListener = clickListenerOf(value) }
    var secondaryAction: Any? = null
        set(value) { field = value; buttonTwoListener = clickListenerOf(value) }

    /** The action of button one, for dialogs that close only through it (cancelable false). */
    var callback: Any? = null
        set(value) { field = value; buttonOneListener = clickListenerOf(value) }

    /** A body that replaces the dialog type's own once [useCustomMessage] is set. */
    var customMessage: CharSequence? = null
        set(value) { field = value; if (useCustomMessage) bodyText = value }
    /**
     * Either order works, because whichever of customMessage and useCustomMessage is set second
     * copies the message into bodyText; setting the flag back to false does not restore the
     * earlier body.
     */
    var useCustomMessage: Boolean = false
        set(value) { field = value; if (value && customMessage != null) bodyText = customMessage }

    /** [listener] under the name some screens set it by. */
    var buttonListener: Any?
        get() = listener
        set(value) { listener = value }

    /** A [DialogListener] is told about every button (as [eventHandler]); anything else acts as button one. */
    var listener: Any? = null
        set(value) {
            field = value
            // A DialogListener leaves buttonOneListener as it was.
            if (value is DialogListener) eventHandler = value else buttonOneListener = clickListenerOf(value)
        }

    /**
     * Click listeners pass through unchanged, while Runnables and zero- or one-argument functions
     * are wrapped, and a one-argument function receives the clicked view. Any other type throws
     * IllegalArgumentException when it is assigned, not when the button is clicked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun clickListenerOf(action: Any?): View.OnClickListener? = when (action) {
        null -> null
        is View.OnClickListener -> action
        is Runnable -> View.OnClickListener { action.run() }
        is Function0<*> -> View.OnClickListener { action() }
        is Function1<*, *> -> View.OnClickListener { view -> (action as (Any?) -> Any?)(view) }
        else -> throw IllegalArgumentException("Not a button action: $action")
    }

    private fun fetchTag(): String {
        return "${CustomDialogFragment::class.java.simpleName} ${dialogType.name}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if there are no arguments or if they lack a "dialogType" entry.
        dialogType = BundleCompat.getParcelable(
            requireArguments(),
            "dialogType", DialogType::class.java
        )!!
        // A missing key keeps any value assigned to the property before onCreate. A field left
        // null makes bindContent fall back to the dialogType resources.
        imageUrl = requireArguments().getString("dialogImageUrl", imageUrl)
        titleText = requireArguments().getCharSequence("dialogTitle", titleText)
        bodyText = requireArguments().getCharSequence("dialogText", bodyText)
        // Runs after the argument reads so that a custom message still wins over a "dialogText"
        // argument.
        if (useCustomMessage && customMessage != null) bodyText = customMessage
    }

    override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, DialogCustomBinding> =
        DialogCustomBindingInflater.BINDING_INFLATER

    override fun bindContent() {
        // Only null falls back to the type's resource; an assigned empty text is shown as empty.
        if (titleText == null) binding.titleText.text = getString(dialogType.titleRes) else binding.titleText.text = titleText
        if (bodyText == null) binding.bodyText.text = getString(dialogType.bodyRes) else binding.bodyText.text = bodyText

        val shouldShowImageView: Boolean = !imageUrl.isNullOrBlank()

        // With a non-blank URL the image is loaded from it; otherwise the "alert_background"
        // mipmap is shown when it is found, and the root's minimum height depends on whether it
        // was.
        if (shouldShowImageView) {
            binding.imageView.setVisibleOrGone(shouldShowImageView)
            binding.imageView.loadImageIntoView(imageUrl)
        } else {
            val background = resourceManager.getMipmapDrawable("alert_background")
            binding.imageView.setImageDrawable(background)
            binding.imageView.setVisibleOrGone(background != null)
            if (background == null) {
                binding.root.minimumHeight = 0
            } else {
                binding.root.minimumHeight = dialogMinHeight()
            }
        }

        // Initially hide all buttons, then make visible the ones that should actually be visible
        binding.buttonOne.setVisibleOrGone(false)
        binding.buttonTwo.setVisibleOrGone(false)
        binding.buttonThree.setVisibleOrGone(false)

        // Assigned text wins; otherwise the type's resource is used unless it equals the number
        // compared here, and with neither the button stays hidden from the step above.
        when {
            buttonOneText != null -> setButtonOneText(buttonOneText!!)
            dialogType.buttonOneRes != 2131952343 -> setButtonOneText(getString(dialogType.buttonOneRes))
        }

        when {
            // A false visibility flag comes before both text sources, so button two stays hidden.
            buttonTwoVisible == false -> { /*NO-OP*/ }
            buttonTwoText != null -> setButtonTwoText(buttonTwoText!!)
            dialogType.buttonTwoRes != 2131952343 -> setButtonTwoText(getString(dialogType.buttonTwoRes))
        }

        when {
            buttonThreeText != null -> setButtonThreeText(buttonThreeText!!)
            dialogType.buttonThreeRes != 2131952343 -> setButtonThreeText(getString(dialogType.buttonThreeRes))
        }

        // Styling runs after the texts are set, and it also styles buttons that stay hidden.
        textStyler().applyTitleStyle(binding.titleText)
        textStyler().applyBodyStyle(binding.bodyText)
        textStyler().applyButtonOneStyle(binding.buttonOne)
        textStyler().applySecondaryButtonStyle(binding.buttonTwo)
        textStyler().applySecondaryButtonStyle(binding.buttonThree)

        // This compares the bodyText field, so a body taken from the type's resource (field still
        // null) never shows the barcode; showing it needs offline check-in enabled, one of the two
        // error texts and one of the two error types.
        if (configDataManager.isOfflineCheckinEnabled && (bodyText == getString(R.string.dialog_network_err_text) || bodyText == getString(R.string.dialog_error_message))) {
            if (dialogType == DialogType.DIALOG_ERROR || dialogType == DialogType.DIALOG_REST_ERROR) {
                val bitMap: Bitmap? = offlineCheckInHelper.createBarcode(null)
                (binding.cropImage.secondaryView as ImageView).setImageBitmap(bitMap)
                // Hidden when createBarcode returns null.
                binding.cropImage.root.setVisibleOrGone(if (bitMap == null) false else true)
            } else {
                binding.cropImage.root.setVisibleOrGone(false)
            }
        } else {
            binding.cropImage.root.setVisibleOrGone(false)
        }

        // A click first tells dialogListener, then runs the button's own listener, then dismisses
        // if the fragment is still attached; dismissAllowingStateLoss does not throw when state
        // has already been saved.
        binding.buttonOne.setOnClickListener {
            dialogListener?.onPositiveButtonClicked(dialogType)
            buttonOneListener?.onClick(it)
            if (isAdded) dismissAllowingStateLoss()
        }

        binding.buttonTwo.setOnClickListener {
            dialogListener?.onNegativeButtonClicked(dialogType)
            buttonTwoListener?.onClick(it)
            if (isAdded) dismissAllowingStateLoss()
        }

        binding.buttonThree.setOnClickListener {
            dialogListener?.onNeutralButtonClicked(dialogType)
            buttonThreeListener?.onClick(it)
            if (isAdded) dismissAllowingStateLoss()
        }
    }

    /**
     * Fixed to true for every dialog type.
     */
    override fun isDialogCancelable() = true

    /**
     * Callers always pass non-null text, so these calls show the button.
     */
    private fun setButtonOneText(buttonOneText: CharSequence?) {
        binding.buttonOne.setVisibleOrGone(buttonOneText != null)
        binding.buttonOne.text = buttonOneText
    }

    private fun setButtonTwoText(buttonTwoText: CharSequence?) {
        binding.buttonTwo.setVisibleOrGone(buttonTwoText != null)
        binding.buttonTwo.text = buttonTwoText
    }

    private fun setButtonThreeText(buttonThreeText: CharSequence?) {
        binding.buttonThree.setVisibleOrGone(buttonThreeText != null)
        binding.buttonThree.text = buttonThreeText
    }

    override val dialogTag get() = dialogTagLazy.value

    /**
     * Frees the type so a later dialog of the same type can be shown; onDismiss does the same, and
     * removing an entry that is already gone just returns false.
     */
    override fun onCancel(dialog: DialogInterface) {
        synchronized(activeDialogTypes) {
            activeDialogTypes.remove(dialogType)
            super.onCancel(dialog)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        synchronized(activeDialogTypes) {
            activeDialogTypes.remove(dialogType)
            super.onDismiss(dialog)
        }
    }

    /**
     * Reads the type from the arguments because onCreate has not run yet; with no type, or with
     * one already showing, the call does nothing and no dialog is added.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        synchronized(activeDialogTypes) {
            val dialogType: DialogType? = BundleCompat.getParcelable(
                requireArguments(),
                "dialogType",
                DialogType::class.java
            )
            if (dialogType != null) {
                if (!activeDialogTypes.contains(dialogType)) {
                    activeDialogTypes.add(dialogType)
                    super.show(manager, tag)
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all instances in the process; every read and write of it in this class happens
         * inside synchronized on the list itself.
         */
        val activeDialogTypes: ArrayList<DialogType> = arrayListOf()

        /** A dialog of [type]; see DialogFactory.create. */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            type: DialogType,
            imageUrl: String? = null,
            title: CharSequence? = null,
            body: CharSequence? = null
        ): CustomDialogFragment = app.maps.DialogFactory.create(type, imageUrl, title, body)

        /** The same as [newInstance], under the name the start-tab screen calls. */
        @JvmStatic
        @JvmOverloads
        fun onDialogDispatched(
            type: DialogType,
            imageUrl: String? = null,
            title: CharSequence? = null,
            body: CharSequence? = null
        ): CustomDialogFragment = app.maps.DialogFactory.create(type, imageUrl, title, body)

        /** The same as [newInstance]. */
        @JvmStatic
        @JvmOverloads
        fun create(
            type: DialogType,
            imageUrl: String? = null,
            title: CharSequence? = null,
            body: CharSequence? = null
        ): CustomDialogFragment = app.maps.DialogFactory.create(type, imageUrl, title, body)

    }
}
