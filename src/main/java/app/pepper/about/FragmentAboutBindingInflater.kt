/*
 * Function3 object that turns an inflater, an optional parent and an attach flag into a
 * FragmentAboutBinding; AboutFragment hands it out from getViewBindingInflater. invoke inflates
 * the layout without attaching it, attaches it only when asked, then looks up twelve child views
 * by id in a fixed, nested order. The first lookup that fails stops the chain and records its id.
 * That id is turned into a resource name for the thrown NullPointerException. Only when all twelve
 * views are found is the binding built, with the root cast to LinearLayout.
 */
package app.pepper.about

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.databinding.FragmentAboutBinding
import androidx.viewbinding.ViewBindings as BindingViews
import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView

/** Inflates the about screen layout into a [FragmentAboutBinding]. */
object FragmentAboutBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentAboutBinding> {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean
  ): FragmentAboutBinding {
    // Inflating with attachToRoot false applies the parent's layout params but leaves attaching to
    // the p3 check below.
    var fragRoot = p1.inflate(
      2131558483,
      p2,
      false
    )
    if (p3) {
      // When p3 is true, p2 must be non-null, otherwise !! throws NullPointerException before any
      // lookup runs.
      p2!!.addView(fragRoot)
    }
    // Set on every failing branch and read only after the chain falls through, so it always holds
    // the first id that was not found.
    val missingId: Int
    val container = BindingViews.findChildViewById<LinearLayout>(fragRoot, 2131362104)
    if (container == null) {
      missingId = 2131362104
    } else {
      val card_view = BindingViews.findChildViewById<MaterialCardView>(fragRoot, 2131362105)
      if (card_view == null) {
        missingId = 2131362105
      } else {
        val header_text_updates = BindingViews.findChildViewById<PepperTextView>(fragRoot, 2131362108)
        if (header_text_updates == null) {
          missingId = 2131362108
        } else {
          val loading_cover = BindingViews.findChildViewById<View>(fragRoot, 2131362194)
          if (loading_cover == null) {
            missingId = 2131362194
          } else {
            val loader = BindingViews.findChildViewById<View>(fragRoot, 2131362195)
            if (loader == null) {
              missingId = 2131362195
            } else {
              val og_1 = BindingViews.findChildViewById<PepperButton>(fragRoot, 2131362243)
              if (og_1 == null) {
                missingId = 2131362243
              } else {
                val pepper_button_developers = BindingViews.findChildViewById<PepperButton>(fragRoot, 2131362296)
                if (pepper_button_developers == null) {
                  missingId = 2131362296
                } else {
                  val pepperLogoView = BindingViews.findChildViewById<TextView>(fragRoot, 2131362448)
                  if (pepperLogoView == null) {
                    missingId = 2131362448
                  } else {
                    val pepper_terms_and_conditions = BindingViews.findChildViewById<PepperButton>(fragRoot, 2131362674)
                    if (pepper_terms_and_conditions == null) {
                      missingId = 2131362674
                    } else {
                      val progress = BindingViews.findChildViewById<ProgressBar>(fragRoot, 2131362684)
                      if (progress == null) {
                        missingId = 2131362684
                      } else {
                        val pva = BindingViews.findChildViewById<PepperButton>(fragRoot, 2131362929)
                        if (pva == null) {
                          missingId = 2131362929
                        } else {
                          val tvCopyright = BindingViews.findChildViewById<PepperTextView>(fragRoot, 2131363016)
                          if (tvCopyright == null) {
                            missingId = 2131363016
                          } else return FragmentAboutBinding(
                            fragRoot as LinearLayout, container, card_view, header_text_updates, loading_cover, loader, og_1,
                            pepper_button_developers, pepperLogoView, pepper_terms_and_conditions, progress, pva, tvCopyright
                          )
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the package:type/name form of the id and throws
    // Resources.NotFoundException if the id is not a known resource.
    val resourceName = fragRoot.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
  }
}
