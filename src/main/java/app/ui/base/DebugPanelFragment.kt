/*
 * Inflates a layout with a text input between two buttons and checks that all three child views
 * exist. It then wraps them in a CtaBinding and wires their listeners. The first button gets a
 * ClickHandler bound to this fragment, the second an ActionClickListener given the binding, and
 * the input's editor action runs a ClickSubmitButton task. If any view is missing, it throws an
 * exception naming the view.
 */
package app.ui.base

import app.coroutines.ClickHandler
import androidx.viewbinding.ViewBindings
import app.crashlytics.ClickSubmitButton
import app.databinding.CtaBinding
import app.flows.ActionClickListener
import app.pepper.about.LabelSupplier
import app.ui2.EditorActionListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText

/**
 * A fragment with a text input and two action buttons.
 */
public class DebugPanelFragment : DialogFragment() {

    /**
     * The label supplier of this fragment.
     */
    lateinit var labelSupplier: LabelSupplier

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.cta, container, false)

        // Look up the required child views; the last id tried is reported if one is missing.
        var missingId = 2131362019
        val firstButton = ViewBindings.findChildViewById<View>(view, R.id.cancelButton) as PepperButton?
        if (firstButton != null) {
            missingId = 2131362612
            val input = ViewBindings.findChildViewById<View>(view, R.id.debugPanelFragmentInput) as PepperEditText?
            if (input != null) {
                missingId = 2131363003
                val secondButton = ViewBindings.findChildViewById<View>(view, R.id.debugPanelFragmentSecondButton) as PepperButton?
                if (secondButton != null) {
                    val root = view as LinearLayout
                    val b = CtaBinding(root, firstButton, input, secondButton)

                    // The first button's handler receives this fragment; the second button's
                    // listener receives both the fragment and the binding.
                    firstButton.setOnClickListener(ClickHandler(4, this))
                    secondButton.setOnClickListener(
                        ActionClickListener(this, 4, b))
                    val task = ClickSubmitButton(b)
                    // The input's editor action runs a task built on the binding.
                    input.setOnEditorActionListener(
                        EditorActionListener(1, task))

                    return root
                }
            }
        }

        // Turns the missing id into its resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
