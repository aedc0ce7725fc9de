/*
 * Holds typed references to the views of the dialog_locations layout: a title and subtitle, a
 * list, a map container, an icon and two buttons. The inflate overloads inflate the layout and
 * hand its root to bind. bind looks up seven views by id in a fixed order and either builds the
 * holder or throws a NullPointerException naming the first missing id. Several fields are filled
 * from ids whose names differ from the field names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of layout dialog_locations.xml: the root and the views its callers read.
 */
public final class DialogLocationsBinding implements ViewBinding {
    /**
     * This is the root passed to bind, cast to LinearLayout there; a root of another type throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperTextView subtitleText;
    @NonNull
    public final PepperButton actionButton;
    @NonNull
    public final ShapeableImageView inaccurateLocationIcon;
    @NonNull
    public final RecyclerView locationsList;
    /**
     * This holder keeps only the container view and adds no fragment to it.
     */
    @NonNull
    public final FragmentContainerView mapContainer;
    @NonNull
    public final PepperButton pickAnotherButton;
    @NonNull
    public final PepperTextView titleText;

    public DialogLocationsBinding(@NonNull LinearLayout rootView, @NonNull PepperTextView subtitleText, @NonNull PepperButton actionButton, @NonNull ShapeableImageView inaccurateLocationIcon, @NonNull RecyclerView locationsList, @NonNull FragmentContainerView mapContainer, @NonNull PepperButton pickAnotherButton, @NonNull PepperTextView titleText) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.inaccurateLocationIcon = inaccurateLocationIcon;
        this.locationsList = locationsList;
        this.mapContainer = mapContainer;
        this.pickAnotherButton = pickAnotherButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLocationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLocationsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach stays false here so that inflate returns the layout root itself, which bind
        // needs; attaching is done by the addView call below.
        View root = inflater.inflate(R.layout.dialog_locations, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DialogLocationsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id naming the view that was not found;
        // lookups stop at the first miss.
        missingId: {
            id = R.id.subtitleText;
            PepperTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // actionButton is read from the view with id cancelButton, so if that view is missing
            // the error reports cancelButton.
            id = R.id.cancelButton;
            PepperButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.inaccurateLocationIcon;
            ShapeableImageView inaccurateLocationIcon = ViewBindings.findChildViewById(rootView, id);
            if (inaccurateLocationIcon == null) {
                break missingId;
            }
            id = R.id.locationsList;
            RecyclerView locationsList = ViewBindings.findChildViewById(rootView, id);
            if (locationsList == null) {
                break missingId;
            }
            id = R.id.mapContainer;
            FragmentContainerView mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }
            id = R.id.pickAnotherButton;
            PepperButton pickAnotherButton = ViewBindings.findChildViewById(rootView, id);
            if (pickAnotherButton == null) {
                break missingId;
            }
            // titleText comes from the id title.
            id = R.id.title;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new DialogLocationsBinding((LinearLayout) rootView, subtitleText, actionButton, inaccurateLocationIcon, locationsList, mapContainer, pickAnotherButton, titleText);
        }
        // getResourceName returns the package-qualified name, such as package:id/mapContainer when
        // the map container is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
