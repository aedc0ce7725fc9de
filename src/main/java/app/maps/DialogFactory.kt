package app.maps

import android.os.Bundle
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType

/**
 * Builds the app's standard dialog, a CustomDialogFragment of a [DialogType]. The type, an optional
 * image URL and optional title and body texts go into the fragment's arguments; a missing title or
 * body falls back to the type's own text when the dialog is shown. Callers then set the button
 * listeners (buttonOneListener, ...) and show it.
 *
 * The code calls the same builder under several names (create, createDialog, newDialog,
 * newInstance, createErrorDialog); they all return the same dialog.
 */
object DialogFactory {

    @JvmStatic
    @JvmOverloads
    fun create(
        type: DialogType,
        imageUrl: String? = null,
        title: CharSequence? = null,
        message: CharSequence? = null
    ): CustomDialogFragment {
        val fragment = CustomDialogFragment()
        val args = Bundle()
        args.putParcelable("dialogType", type)
        args.putString("dialogImageUrl", imageUrl)
        args.putCharSequence("dialogTitle", title)
        args.putCharSequence("dialogText", message)
        fragment.arguments = args
        return fragment
    }

    /** The same as [create]. */
    @JvmStatic
    @JvmOverloads
    fun createDialog(
        type: DialogType,
        imageUrl: String? = null,
        title: CharSequence? = null,
        message: CharSequence? = null
    ): CustomDialogFragment = create(type, imageUrl, title, message)

    /** The same as [create]. */
    @JvmStatic
    @JvmOverloads
    fun newDialog(
        type: DialogType,
        imageUrl: String? = null,
        title: CharSequence? = null,
        message: CharSequence? = null
    ): CustomDialogFragment = create(type, imageUrl, title, message)

    /** The same as [create]; callers name the body text [body]. */
    @JvmStatic
    @JvmOverloads
    fun newInstance(
        type: DialogType,
        imageUrl: String? = null,
        title: CharSequence? = null,
        body: CharSequence? = null
    ): CustomDialogFragment = create(type, imageUrl, title, body)

    /** The same as [create], used for error dialogs. */
    @JvmStatic
    @JvmOverloads
    fun createErrorDialog(
        type: DialogType,
        imageUrl: String? = null,
        title: CharSequence? = null,
        message: CharSequence? = null
    ): CustomDialogFragment = create(type, imageUrl, title, message)
}
