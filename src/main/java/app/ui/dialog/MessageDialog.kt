/*
 * Shows a card dialog with a title, a message and a progress bar, coloured by a ViewColorizer.
 * onCreate inflates and binds the layout, sizes the window, colours the views and then sets
 * contentReady. updateTitle and updateMessage do nothing until that flag is set, so a title or
 * message assigned before creation only appears through the calls at the end of onCreate. After
 * creation, changing title or message needs a call to the matching update method to reach the
 * screen. A null or blank text hides its view.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import android.widget.ProgressBar
import app.databinding.ContentHolder
import app.response.AppUtils
import androidx.appcompat.app.AppCompatDialog
import app.ui.theme.ViewColorizer
import androidx.viewbinding.ViewBindings as ViewLookup
import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperTextView

class MessageDialog(context: Context, val uiDecorator: ViewColorizer, cancelable: Boolean

) : AppCompatDialog(context, 0) {

    /**
     * Stays null until onCreate finds all required views.
     */
    var binding : ContentHolder? = null
    var message : String? = null
    var title   : String? = null

    /**
     * Turns true only once the content view is in place, keeping the update methods from touching
     * views that do not exist yet.
     */
    var contentReady = false

    init {

        this.setCancelable(cancelable)
        // No cancel listener is installed, so cancelling simply dismisses the dialog.
        this.setOnCancelListener(null)
    }

    fun updateTitle() : Unit {

        if (this.contentReady) {

            binding?.let { b ->

                (b.title as PepperTextView).run {

                    val text = title

                    setText(text)
                    // Hidden when the title is null, empty or only whitespace, e.g. "  " hides the
                    // view while "Hi" shows it.
                    AppUtils.setVisibleOrGone(this, text != null && text.isBlank() == false)
                }
            }
        }
    }

    fun updateMessage() : Unit {

        if (this.contentReady) {

            this.binding?.let { b ->

                (b.message as PepperTextView).run {

                    val text = message

                    setText(text)
                    // Follows the same visibility rule as the title.
                    AppUtils.setVisibleOrGone(this, text != null && text.isBlank() == false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) : Unit {

        super.onCreate(savedInstanceState)

        // The window background comes from the colorizer rather than from the layout.
        window?.setBackgroundDrawable(uiDecorator.createCardBackground())

        val view = layoutInflater.inflate(2131558478, null, false)

        // Binds the layout's views by hand; the id of the first missing view is reported
        var missingId = 2131361971

        val titleView = ViewLookup.findChildViewById(view, 2131361971) as PepperTextView?

        if (titleView != null) {

            // Each id is recorded before its lookup, so leaving any of the nested ifs reports
            // exactly the lookup that failed.
            missingId = 2131362684

            val progressBar = ViewLookup.findChildViewById(view, 2131362684) as ProgressBar?

            if (progressBar != null) {

                // The root view itself is the card and is passed as two of ContentHolder's
                // arguments.
                val card = view as MaterialCardView

                missingId = 2131362969

                val messageView = ViewLookup.findChildViewById(view, 2131362969) as PepperTextView?

                if (messageView != null) {

                    binding = ContentHolder(card, titleView, progressBar, card, messageView)

                    this.setContentView(card)

                    // Set before the update calls below so that they actually write the texts.
                    this.contentReady = true

                    // Takes the smaller of the screen width and 480 dp converted by
                    // AppUtils.dpToPx, e.g. if 480 dp comes to 1440 px, a 1080-px screen keeps
                    // 1080 while a 2560-px screen gets 1440.
                    val maxWidth = getContext().run {

                        when {

                            // On API 30 and up the bounds come from currentWindowMetrics; older
                            // versions read the default display's metrics into a rectangle of the
                            // same shape.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {

                                val manager = getSystemService(WindowManager::class.java)!!

                                manager.currentWindowMetrics.bounds
                            }


                            else -> {

                                val metrics = DisplayMetrics()
                                val manager = getSystemService(WindowManager::class.java)!!
                                manager.defaultDisplay.getMetrics(metrics)

                                Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
                            }

                        }.run {

                            val screenWidth = width()
                            val maxPx = AppUtils.dpToPx(480f, resources).toInt()

                            if (screenWidth > maxPx) maxPx else screenWidth
                        }
                    }

                    // 32 dp is taken off the width so the card stays clear of the screen edges,
                    // e.g. at density 3 that is 96 px, turning a 1080-px width into 984.
                    val sidePadding = getContext().run {

                        TypedValue.applyDimension(

                            TypedValue.COMPLEX_UNIT_DIP,

                            32f,

                            resources.displayMetrics

                        ).toInt()
                    }

                    // Only the width is fixed; the height wraps the content.
                    this.window?.setLayout(maxWidth - sidePadding, WindowManager.LayoutParams.WRAP_CONTENT)

                    binding?.let { b ->

                        uiDecorator.applyCardColors(b.card as MaterialCardView, true)

                        uiDecorator.applyProgressTint(b.progressBar as ProgressBar)
                        uiDecorator.applyTextSecondaryColors(b.message as PepperTextView)
                        uiDecorator.applyTextViewColors(b.title as PepperTextView)
                    }

                    // Pushes any message and title set before the dialog was created.
                    updateMessage()
                    updateTitle()

                    return
                }
            }
        }

        // Reached only when a lookup returned null; the resource name of the recorded id makes the
        // error readable.
        val resourceName = view.resources.getResourceName(missingId)

        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
