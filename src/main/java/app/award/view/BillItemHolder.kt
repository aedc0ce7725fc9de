package app.award.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.dorvono.peppersdk.model.awards.Award
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

/**
 * One stamp slot of a stamp card (the alrerio dialog's two stamp rows): an outlined ring while
 * empty, a filled disc in tintColor once stamped. The dialog waits for every slot's
 * preparationsCompleteCallback (the slot has been laid out, so it can animate) and then calls
 * startPreparations on each, 175 ms apart, which pops the slot in.
 */
class BillItemHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The call sites pass a style attribute of 0, the view's default look. */
    constructor(context: Context, defStyleAttr: Int) : this(context, null, defStyleAttr)

    /** Colour of the ring and of the stamp; the dialog sets the tenant's primary colour. */
    var tintColor: Int = Color.BLACK
        set(value) {
            field = value
            refresh()
        }

    /** True when this slot shows a collected stamp. */
    var isStamped: Boolean = false
        private set

    /** The award whose card this slot belongs to; null once unbound. */
    var award: Award? = null
        private set

    private val laidOut = CompletableSubject.create()

    /** Completes once the slot has a size, so its entry animation can run. */
    val preparationsCompleteCallback: Completable = laidOut.hide()

    init {
        scaleType = ScaleType.FIT_CENTER
        adjustViewBounds = true
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                if (r > l && b > t) {
                    removeOnLayoutChangeListener(this)
                    laidOut.onComplete()
                }
            }
        })
        refresh()
    }

    fun bind(award: Award, stamped: Boolean) {
        this.award = award
        isStamped = stamped
        refresh()
    }

    /** Clears the slot and stops its animation; the dialog calls it when its rows are rebuilt. */
    fun unbind() {
        animate().cancel()
        award = null
        isStamped = false
        scaleX = 1f
        scaleY = 1f
        refresh()
    }

    /** Redraws the slot for its current state and colour. */
    fun refresh() {
        val density = resources.displayMetrics.density
        val disc = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke((2 * density).toInt().coerceAtLeast(1), tintColor)
            setColor(if (isStamped) tintColor else Color.TRANSPARENT)
            setSize((48 * density).toInt(), (48 * density).toInt())
        }
        setImageDrawable(disc)
        contentDescription = if (isStamped) "stamped" else "empty"
    }

    /** Pops the slot in from nothing; a stamped slot shows its stamp as it grows. */
    fun startPreparations() {
        animate().cancel()
        refresh()
        scaleX = 0f
        scaleY = 0f
        animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(ENTRY_DURATION_MS)
            .setInterpolator(OvershootInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    scaleX = 1f
                    scaleY = 1f
                }
            })
            .start()
    }

    private companion object {
        const val ENTRY_DURATION_MS = 300L
    }
}
