/*
 * Builds Handlers on a given Looper and prefers asynchronous ones. From API 28 it calls the static
 * createAsync method through reflection. Below that it uses a reflected three-argument
 * constructor, or a plain Handler if that constructor is absent.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainHandlers {

    const val NONE = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        runCatching {
            HandlerHolder(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Falls back to a plain handler only when the async constructor is missing
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE,
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            // Passes a null callback and true as the boolean argument, which asks the reflected
            // constructor for an asynchronous handler.
            constructor.newInstance(looper, null, true)
        }
    }
}
