/*
 * Inflates the PIN-entry layout and wraps its views in a DranoLioBinding, exposed as a
 * three-argument Kotlin function reference that DranoLioFragment returns from getBindingInflater.
 * The single shared instance's invoke inflates the layout and looks up each required child by ID.
 * It fails fast, naming the first ID that is missing.
 */
package app.dranolio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import app.databinding.DranoLioBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DranoLioBindingFactory extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity 3 matches invoke's three parameters. The owner, name and signature only describe the
     * reference, and invoke never reads them.
     */
    public static final DranoLioBindingFactory bindingInflater = new DranoLioBindingFactory(3, DranoLioBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentDranoLioBinding;", 0);

    public DranoLioBindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater p0 = (LayoutInflater) o;
        ViewGroup p1 = (ViewGroup) o1;
        // Unboxing means a null third argument throws NullPointerException.
        boolean attachToParent = (Boolean) o2;
        // Inflating with attachToRoot false returns the layout root, not the parent, and the view
        // is then added by hand. Attaching needs a non-null parent.
        View inflate = p0.inflate(R.layout.fragment_join_tab, p1, false);
        if (attachToParent) {
            p1.addView(inflate);
        }
        // The layout root must be a ScrollView, or this cast throws.
        ScrollView a2 = (ScrollView) inflate;
        // i holds the ID being checked, so the error below names the first view not found. For
        // example, with btn_join present but pepperTextView2 absent, the message ends with
        // pepperTextView2's resource name.
        int i = R.id.btn_join;
        FloatingActionButton btn_join = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.btn_join);
        if (btn_join != null) {
            i = R.id.pepperTextView2;
            PepperTextView pepperTextView2 = (PepperTextView) ViewBindings.findChildViewById(inflate, R.id.pepperTextView2);
            if (pepperTextView2 != null) {
                i = R.id.pepperTextView3;
                PepperTextView pepperTextView3 = (PepperTextView) ViewBindings.findChildViewById(inflate, R.id.pepperTextView3);
                if (pepperTextView3 != null) {
                    i = R.id.pin_edit_text;
                    PepperEditText pepperEditText = (PepperEditText) ViewBindings.findChildViewById(inflate, R.id.pin_edit_text);
                    if (pepperEditText != null) {
                        i = R.id.pin_input_layout;
                        PepperTextInputLayout pepperTextInputLayout = (PepperTextInputLayout) ViewBindings.findChildViewById(inflate, R.id.pin_input_layout);
                        if (pepperTextInputLayout != null) {
                            // The same ScrollView fills the first two arguments.
                            return new DranoLioBinding(a2, a2, btn_join, pepperTextView2, pepperTextView3, pepperEditText, pepperTextInputLayout);
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
