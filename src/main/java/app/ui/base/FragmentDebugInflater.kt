/*
 * Inflates the debug screen's layout and builds its DebugBinding, serving as the three-argument
 * factory that DebugFragment.createBindingFactory returns. invoke inflates without attaching and
 * adds the root to the parent only when asked. It then looks up every required child view by id,
 * and the first missing one aborts with a NullPointerException naming that resource. The views it
 * finds go to the DebugBinding constructor in its parameter order, with the root cast to
 * ScrollView. INSTANCE is the one shared instance callers use.
 */
package app.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import app.databinding.DebugBinding
import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import kotlin.jvm.internal.FunctionReferenceImpl

class FragmentDebugInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
        Function3<LayoutInflater, ViewGroup?, Boolean, DebugBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DebugBinding {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // and the binding needs that root.
        val root = inflater.inflate(2131558491, parent, false)
        if (attachToParent) {
            // With attachToParent true, a null parent throws here.
            parent!!.addView(root)
        }
        // findChildViewById searches the views below root, not root itself, and returns null when
        // nothing matches; the elvis turns that into an exception carrying the resource name.
        val buttonOne = ViewBindings.findChildViewById<PepperTextView>(root, 2131361928) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131361928))
        val buttonSimulateLinkDownloaded = ViewBindings.findChildViewById<PepperButton>(root, 2131361998) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131361998))
        val changeCssButton = ViewBindings.findChildViewById<PepperButton>(root, 2131362044) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362044))
        val changeUrlButton = ViewBindings.findChildViewById<PepperButton>(root, 2131362061) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362061))
        val clearResposePreferences = ViewBindings.findChildViewById<PepperTextView>(root, 2131362125) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362125))
        val createCrash = ViewBindings.findChildViewById<PepperButton>(root, 2131362148) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362148))
        val crashlyticsHistoryButton = ViewBindings.findChildViewById<PepperButton>(root, 2131362149) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362149))
        // required by the layout, but not kept in the binding
        ViewBindings.findChildViewById<MaterialCardView>(root, 2131362485) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362485))
        ViewBindings.findChildViewById<PepperTextView>(root, 2131362486) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362486))
        val deepLinkT2 = ViewBindings.findChildViewById<PepperTextView>(root, 2131362487) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362487))
        val button = ViewBindings.findChildViewById<PepperButton>(root, 2131362663) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362663))
        val button2 = ViewBindings.findChildViewById<PepperButton>(root, 2131362664) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362664))
        val button3 = ViewBindings.findChildViewById<PepperButton>(root, 2131362665) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362665))
        val sentryTokenButton = ViewBindings.findChildViewById<PepperButton>(root, 2131362783) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362783))
        val stressTestButton = ViewBindings.findChildViewById<PepperButton>(root, 2131363022) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131363022))
        val coreServiceTestButton = ViewBindings.findChildViewById<PepperButton>(root, 2131363024) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131363024))
        // Throws ClassCastException if the layout's root is not a ScrollView; the argument order
        // must match the DebugBinding constructor, since many arguments share a type and a swap
        // would still compile.
        return DebugBinding(root as ScrollView, buttonOne, buttonSimulateLinkDownloaded,
                changeCssButton, changeUrlButton,
                clearResposePreferences, createCrash, crashlyticsHistoryButton,
                deepLinkT2, button, button2,
                button3, sentryTokenButton, stressTestButton,
                coreServiceTestButton)
    }

    companion object {
        /**
         * invoke keeps no state between calls, so every fragment can share this single instance.
         */
        val INSTANCE = FragmentDebugInflater(3, DebugBinding::class.java,
            "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentDebugBinding;", 0)
    }
}
