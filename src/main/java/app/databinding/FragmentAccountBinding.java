/*
 * Gives callers typed access to the account screen's views: its avatar and profile controls,
 * section list, logout and login row. Both inflate methods inflate the layout detached and pass
 * the root to bind. bind looks up each child in turn, throws on the first absent one, and
 * otherwise hands them all to the constructor. The header field involves no lookup: it is the root
 * itself, so header and rootView always refer to the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of layout fragment_account.xml: the root and the views its callers read.
 */
public final class FragmentAccountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final PepperButton tvChangeAvatar;
    @NonNull
    public final RecyclerView recyclerSections;
    @NonNull
    public final PepperButton btnLogout;
    @NonNull
    public final ShapeableImageView profileImage;
    /**
     * Because this is the root, anything set through header, such as visibility or padding,
     * applies to the whole screen.
     */
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final LinearLayoutCompat loginContainer;
    @NonNull
    public final PepperTextView tvLogin;
    @NonNull
    public final AppCompatImageView identityProviderIcon;
    @NonNull
    public final CustomFontTextView tvName;

    public FragmentAccountBinding(@NonNull ConstraintLayout rootView, @NonNull PepperButton tvChangeAvatar, @NonNull RecyclerView recyclerSections, @NonNull PepperButton btnLogout, @NonNull ShapeableImageView profileImage, @NonNull ConstraintLayout header, @NonNull LinearLayoutCompat loginContainer, @NonNull PepperTextView tvLogin, @NonNull AppCompatImageView identityProviderIcon, @NonNull CustomFontTextView tvName) {
        this.rootView = rootView;
        this.tvChangeAvatar = tvChangeAvatar;
        this.recyclerSections = recyclerSections;
        this.btnLogout = btnLogout;
        this.profileImage = profileImage;
        this.header = header;
        this.loginContainer = loginContainer;
        this.tvLogin = tvLogin;
        this.identityProviderIcon = identityProviderIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent and no attaching mean that the root gets no layout parameters from a
     * container.
     */
    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view here. When attachToParent is true, the root is added
        // by addView instead, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentAccountBinding bind(@NonNull View rootView) {
        // Tracks the id currently being searched, so that after a break it identifies the first
        // view that was not found.
        int id;
        missingId: {
            id = R.id.tvChangeAvatar;
            PepperButton tvChangeAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeAvatar == null) {
                break missingId;
            }
            id = R.id.recyclerSections;
            RecyclerView recyclerSections = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSections == null) {
                break missingId;
            }
            id = R.id.btnLogout;
            PepperButton btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }
            id = R.id.profileImage;
            ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }
            // The cast sits between lookups. A root that is not a ConstraintLayout fails with
            // ClassCastException after the first four views were found and before the later
            // lookups run.
            ConstraintLayout header = (ConstraintLayout) rootView;
            id = R.id.loginContainer;
            LinearLayoutCompat loginContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginContainer == null) {
                break missingId;
            }
            id = R.id.tvLogin;
            PepperTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }
            id = R.id.identityProviderIcon;
            AppCompatImageView identityProviderIcon = ViewBindings.findChildViewById(rootView, id);
            if (identityProviderIcon == null) {
                break missingId;
            }
            id = R.id.tvName;
            CustomFontTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // rootView is cast again for the first argument, so rootView and header receive the
            // same object.
            return new FragmentAccountBinding((ConstraintLayout) rootView, tvChangeAvatar, recyclerSections, btnLogout, profileImage, header, loginContainer, tvLogin, identityProviderIcon, tvName);
        }
        // Example: if tvLogin is missing and the five lookups before it succeed, id holds
        // R.id.tvLogin at the break. The message then names that resource, and
        // identityProviderIcon and tvName are never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
