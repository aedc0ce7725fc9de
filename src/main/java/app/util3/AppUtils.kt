package app.util3

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import coil3.transform.Transformation
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Static helpers (view, image and Rx) under the name these callers import; the view and Rx ones
 * are the same as app.response.AppUtils'. Also holds the frame-capture counters that the render
 * statistics read and reset.
 */
object AppUtils {

    // Frame statistics, summed between two reports and reset after each.
    @JvmField var debugFlag: Long = 0L
    @JvmField var counter: Int = 0
    @JvmField var lastUpdate: Long = 0L
    @JvmField var retry: Int = 0
    @JvmField var deadline: Long = 0L
    @JvmField var flags: Int = 0
    @JvmField var scale: Float = 0.0f
    @JvmField var pending: Int = 0
    @JvmField var requestCode: Int = 0

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = app.response.AppUtils.setVisibleOrGone(view, visible)

    @JvmStatic
    fun <T : Any> subscribeBy(observable: Observable<T>, onNext: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
        app.response.AppUtils.subscribeBy(observable, onNext, onError)

    /** Moves focus to the field, puts the cursor at the end and shows the soft keyboard. */
    @JvmStatic
    fun focus(editText: EditText) {
        editText.requestFocus()
        editText.setSelection(editText.text?.length ?: 0)
        val inputMethodManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (inputMethodManager is InputMethodManager) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * A content URI for [file] through the app's FileProvider, for handing a file (a photo to crop)
     * to another activity. The file must lie under a path the provider's file_paths declares.
     */
    @JvmStatic
    fun getCropFileUri(context: Context, file: java.io.File): android.net.Uri =
        androidx.core.content.FileProvider.getUriForFile(context, "com.example.app.fileprovider", file)

    @JvmStatic
    fun <T> addIfNotNull(list: MutableCollection<in T>, item: T?) {
        if (item != null) list.add(item)
    }

    @JvmStatic
    fun loadImage(view: ImageView, imageUrl: String?) = view.loadImageIntoView(imageUrl)

    @JvmStatic
    fun loadImageIntoView(view: ImageView, imageUrl: String?) = view.loadImageIntoView(imageUrl)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun loadImageIntoView(
        view: ImageView, imageUrl: String?, isCircular: Boolean, isVisible: Boolean,
        placeholderImage: Drawable?, errorImage: Drawable?, fallbackImage: Drawable?,
        transformations: List<Transformation>?, onImageLoaded: Any?, overrideWidth: Int?, overrideHeight: Int?,
    ) = view.loadImageIntoView(
        imageUrl, isCircular, isVisible, placeholderImage, errorImage, fallbackImage, transformations,
        onImageLoaded as ((Drawable) -> Any?)?, overrideWidth, overrideHeight
    )

    /** The $default form: set bits of defaultsMask select each parameter's default. */
    @JvmStatic
    fun loadImageIntoView(
        view: ImageView, imageUrl: String?, isCircular: Boolean, isVisible: Boolean,
        placeholderImage: Drawable?, errorImage: Drawable?, fallbackImage: Drawable?,
        transformations: List<Transformation>?, onImageLoaded: Any?, overrideWidth: Int?, overrideHeight: Int?,
        defaultsMask: Int,
    ) = loadImageIntoViewWithDefaults(
        view, imageUrl, isCircular, isVisible, placeholderImage, errorImage, fallbackImage,
        transformations, onImageLoaded, overrideWidth, overrideHeight, defaultsMask
    )
}
