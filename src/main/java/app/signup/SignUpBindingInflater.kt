/*
 * Builds the sign-up screen's view binding by inflating the layout, optionally attaching it to the
 * parent, and then finding each required child by ID in a fixed order. The lookups are nested, so
 * the first missing child stops the chain. The ID held in the tracking variable at that moment is
 * turned into a resource name and reported in a NullPointerException. The binding is constructed
 * only when every child is found, with the root ConstraintLayout first and the children in lookup
 * order.
 */
package app.signup

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ContentHolder
import app.databinding.FragmentSignUpBinding
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Acts as a three-argument Kotlin function reference to the binding class's inflate method, so it
 * can be passed wherever a (LayoutInflater, ViewGroup?, Boolean) factory is expected. The name and
 * signature strings are reflective metadata only; invoke below does the work.
 */
object SignUpBindingInflater :
    FunctionReferenceImpl(
        3,
        FragmentSignUpBinding::class.java,
        "inflate",
        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentSignUpBinding;",
        0,
    ),
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Arguments arrive untyped and are cast in order. A wrong type fails with ClassCastException,
     * and the third argument must be a non-null Boolean.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        val inflater = o as LayoutInflater
        val parent = o1 as ViewGroup?
        val attachToParent = o2 as Boolean

        // Inflation always passes false for attachment, so the view gets the parent's layout
        // params without being added. Attaching is done separately just below.
        val view =
            inflater.inflate(
                2131558522,
                parent,
                false,
            )

        // When attachToParent is true the parent must be non-null; otherwise the !! throws a
        // NullPointerException before any child lookup. If a child lookup fails later, the view
        // has already been added by then.
        if (attachToParent) {
            parent!!.addView(view)
        }

        // The root is cast to ConstraintLayout. A layout with another root type fails here with
        // ClassCastException rather than with the missing-view message.
        val self = view as ConstraintLayout
        // ID of the child view looked up last; reported if it is missing.
        var id = 2131362097
        // Each lookup searches the inflated hierarchy and casts to the expected widget type. A
        // found view of the wrong type throws ClassCastException, while an absent one yields null
        // and ends the chain.
        val city_suggestion_parent = ViewBindings.findChildViewById<View>(view, R.id.city_suggestion_parent) as ScrollView?

        if (city_suggestion_parent != null) {
            id = 2131362116
            val city_suggestion = ViewBindings.findChildViewById<View>(view, R.id.city_suggestion) as PepperEditText?

            if (city_suggestion != null) {
                id = 2131362117
                val city_suggestion_layout = ViewBindings.findChildViewById<View>(view, R.id.city_suggestion_layout) as PepperTextInputLayout?

                if (city_suggestion_layout != null) {
                    id = 2131362268
                    val country_suggestion = ViewBindings.findChildViewById<View>(view, R.id.country_suggestion) as PepperEditText?

                    if (country_suggestion != null) {
                        id = 2131362270
                        val country_suggestion_layout = ViewBindings.findChildViewById<View>(view, R.id.country_suggestion_layout) as PepperTextInputLayout?

                        if (country_suggestion_layout != null) {
                            id = 2131362368
                            val keyBackground = ViewBindings.findChildViewById<View>(view, R.id.keyBackground)

                            // keyBackground stays a plain View for the null check because it is
                            // bound separately rather than cast to a widget type.
                            if (keyBackground != null) {
                                // The key background child is not stored directly. It goes through
                                // ContentHolder.bind, and the resulting nested binding is what the
                                // constructor receives.
                                val keyBackground2 = ContentHolder.bind(keyBackground)
                                id = 2131362412
                                val line1 = ViewBindings.findChildViewById<View>(view, R.id.line1) as PepperEditText?

                                if (line1 != null) {
                                    id = 2131362414
                                    val line1_layout = ViewBindings.findChildViewById<View>(view, R.id.line1_layout) as PepperTextInputLayout?

                                    if (line1_layout != null) {
                                        id = 2131362613
                                        val line2 = ViewBindings.findChildViewById<View>(view, R.id.line2) as PepperEditText?

                                        if (line2 != null) {
                                            id = 2131362614
                                            val line2_layout = ViewBindings.findChildViewById<View>(view, R.id.forgotPasswordUrl) as PepperTextInputLayout?

                                            if (line2_layout != null) {
                                                id = 2131362701
                                                val password = ViewBindings.findChildViewById<View>(view, R.id.password) as PepperEditText?

                                                if (password != null) {
                                                    id = 2131362702
                                                    val password_layout =
                                                        ViewBindings.findChildViewById<View>(view, R.id.password_layout) as PepperTextInputLayout?

                                                    if (password_layout != null) {
                                                        id = 2131362712
                                                        val repeat_password =
                                                            ViewBindings.findChildViewById<View>(view, R.id.repeat_password) as PepperEditText?

                                                        if (repeat_password != null) {
                                                            id = 2131362713
                                                            val repeat_password_layout =
                                                                ViewBindings.findChildViewById<View>(view, R.id.repeat_password_layout) as PepperTextInputLayout?

                                                            if (repeat_password_layout != null) {
                                                                id = 2131362894
                                                                val sign_up_button =
                                                                    ViewBindings.findChildViewById<View>(view, R.id.sign_up_button) as PepperButton?

                                                                if (sign_up_button != null) {
                                                                    id = 2131362895
                                                                    val skip_button =
                                                                        ViewBindings.findChildViewById<View>(view, R.id.skip_button)

                                                                    if (skip_button != null) {
                                                                        // Reached only after all sixteen child lookups
                                                                        // succeed. The argument order must match the binding
                                                                        // constructor's parameters, with the root first.
                                                                        return FragmentSignUpBinding(
                                                                            self,
                                                                            city_suggestion_parent,
                                                                            city_suggestion,
                                                                            city_suggestion_layout,
                                                                            country_suggestion,
                                                                            country_suggestion_layout,
                                                                            keyBackground2,
                                                                            line1,
                                                                            line1_layout,
                                                                            line2,
                                                                            line2_layout,
                                                                            password,
                                                                            password_layout,
                                                                            repeat_password,
                                                                            repeat_password_layout,
                                                                            sign_up_button,
                                                                            skip_button,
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
                        }
                    }
                }
            }
        }

        // Every failed check falls through to here. For example, if password_layout is absent, id
        // still holds the value assigned immediately before that lookup, and its resource name
        // goes into the message.
        val missingId =
            view.resources.getResourceName(
                id,
            )

        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
