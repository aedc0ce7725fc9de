package app.analytics

import android.content.Context
import android.os.Handler
import androidx.annotation.StringRes
import app.ui.dialog.MessageDialog
import app.ui.theme.ViewColorizer

class DialogFactory(private val context: Context, private val decorator: ViewColorizer)
{
    /**
     * Read once here, and returned for app_name without another lookup.
     */
    private val defaultTitle = context.getString(R.string.app_name)
    private val handler = Handler(context.mainLooper)

    fun createDialog(@StringRes message: Int, @StringRes title: Int = R.string.app_name): MessageDialog
    {
        val titleText = resolveString(title)
        val messageText = resolveString(message)
        val dialog = MessageDialog(context, decorator, false)
        dialog.message = messageText
        dialog.updateMessage()
        dialog.title = titleText
        dialog.updateTitle()
        return dialog
    }

    fun createAndShowDialog(@StringRes message: Int): MessageDialog
    {
        val title = resolveString(R.string.app_name)
        val text = resolveString(message)
        val dialog = MessageDialog(context, decorator, false)
        dialog.message = text
        dialog.updateMessage()
        dialog.title = title
        dialog.updateTitle()
        // Shown through the main looper, so callers on any thread get the dialog back before it is
        // displayed.
        handler.post { dialog.show() }
        return dialog
    }

    /** [createDialog] with the app's name as title, under the names some screens call. */
    fun loading(@StringRes message: Int): MessageDialog = createDialog(message)

    fun loadingDialog(@StringRes message: Int): MessageDialog = createDialog(message)

    fun createLoadingDialog(@StringRes message: Int): MessageDialog = createDialog(message)

    companion object {
        /**
         * The loading dialog of [manager] for [message], not yet shown: the stream it is handed
         * to shows it on subscribe and dismisses it when done.
         */
        @JvmStatic
        fun createLoading(manager: DialogFactory, @StringRes message: Int): MessageDialog = manager.createDialog(message)

        /** The loading dialog of [manager] for [message], shown at once. */
        @JvmStatic
        fun createAndShowDialog(manager: DialogFactory, @StringRes message: Int): MessageDialog =
            manager.createAndShowDialog(message)
    }

    private fun resolveString(@StringRes id: Int): String
    {
        // An id of 0 gives empty text instead of a failed resource lookup.
        if (id == 0) return ""
        if (id == R.string.app_name) return defaultTitle
        return context.getString(id)
    }
}
